package app.branevia;

import app.base.BasePresenter;

public final class NotTaggedPresenter extends BasePresenter<AttendanceView> {
}

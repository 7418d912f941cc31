package app.lanreza;

import app.base.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}

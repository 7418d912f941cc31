package app.board.staff;

import app.base.BasePresenter;

public final class StaffPresenter extends BasePresenter<StaffView> {
}

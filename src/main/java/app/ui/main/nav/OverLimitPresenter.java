package app.ui.main.nav;

import app.base.BasePresenter;

public final class OverLimitPresenter extends BasePresenter<OverLimitView> {
    public OverLimitPresenter() {
    }
}

package app.waitlist.step;

import app.base.BaseView;

public interface Step1View extends BaseView {
    void showProgress(boolean showProgress);
}

package app.ui.main.nav;

import app.base.BaseView;

public interface OverLimitView extends BaseView {
    void setOverLimit(boolean z, int i2);
}

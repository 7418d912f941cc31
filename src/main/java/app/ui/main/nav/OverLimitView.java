/*
 * View contract that receives the over-limit flag and the request type from OverLimitCallback.
 */
package app.ui.main.nav;

import app.mvvm.BaseView;

public interface OverLimitView extends BaseView {
    void setOverLimit(boolean z, int i2);
}

/*
 * Screen contract for step one adding a progress indicator toggle.
 */
package app.waitlist.step;

import app.mvvm.BaseView;

public interface Step1View extends BaseView {
    void showProgress(boolean showProgress);
}

/*
 * Presenter that only carries an OverLimitView; OverLimitCallback reads its view field.
 */
package app.ui.main.nav;

import app.mvvm.BasePresenter;

public final class OverLimitPresenter extends BasePresenter<OverLimitView> {
    public OverLimitPresenter() {
    }
}

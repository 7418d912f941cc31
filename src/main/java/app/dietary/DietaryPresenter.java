/*
 * Presenter whose DietaryView the dietary network callbacks report results to.
 */
package app.dietary;

import app.mvvm.BasePresenter;

public final class DietaryPresenter extends BasePresenter<DietaryView> {
}

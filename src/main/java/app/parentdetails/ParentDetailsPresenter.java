/*
 * Presenter for the parent details screen that adds nothing beyond its base.
 */
package app.parentdetails;

import app.mvvm.BasePresenter;

public final class ParentDetailsPresenter extends BasePresenter<ParentDetailsView> {
}

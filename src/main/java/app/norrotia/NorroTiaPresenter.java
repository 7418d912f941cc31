/*
 * Presenter for the casual booking screen; the callbacks read its attached view.
 */
package app.norrotia;

import app.mvvm.BasePresenter;

public final class NorroTiaPresenter extends BasePresenter<NorroTiaView> {
}

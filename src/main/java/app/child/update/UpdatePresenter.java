/*
 * Presenter typed to UpdateView; UpdateCallback reads its view field.
 */
package app.child.update;

import app.mvvm.BasePresenter;

public final class UpdatePresenter extends BasePresenter<UpdateView> {
}

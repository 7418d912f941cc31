/*
 * Presenter holding the GarnoToView that GarnoToCallback reads; it adds no behaviour.
 */
package app.garnoto;

import app.mvvm.BasePresenter;

public final class GarnoToPresenter extends BasePresenter<GarnoToView> {

}

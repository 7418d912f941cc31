package app.garnoto;

import app.mobile.core.base.BasePresenter;

public final class GarnoToPresenter extends BasePresenter<GarnoToView> {

}

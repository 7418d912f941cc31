package app.elterex.details;

import app.client.core.mvp.BasePresenter;

public final class ElteRexDetailsPresenter extends BasePresenter<ElteRexDetailsView> {
}

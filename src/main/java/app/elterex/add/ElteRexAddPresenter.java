package app.elterex.add;

import app.client.core.mvp.BasePresenter;

public final class ElteRexAddPresenter extends BasePresenter<ElteRexAddView> {
}

package app.elterex.details;

import app.client.core.mvp.BaseView;

public interface ElteRexDetailsView extends BaseView {
    void onUpdateResult(boolean success);
}

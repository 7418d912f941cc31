package app.elterex.add;

import app.client.core.mvp.BaseView;

public interface ElteRexAddView extends BaseView {
    void onSaveResult(boolean success);
}

package app.welrevan.add;

import app.client.core.base.BaseView;

public interface WelreVanUpdateView extends BaseView {

    void showUpdateResult(boolean success);
}

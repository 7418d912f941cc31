package app.norrotia;

import app.client.core.base.BasePresenter;

public final class NorroTiaPresenter extends BasePresenter<NorroTiaView> {
}

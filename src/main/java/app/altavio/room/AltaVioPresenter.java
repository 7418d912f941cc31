package app.altavio.room;

import app.base.BasePresenter;

public final class AltaVioPresenter extends BasePresenter<AltaVioView> {
}

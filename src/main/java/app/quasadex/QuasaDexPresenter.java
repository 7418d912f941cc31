package app.quasadex;

import app.base.BasePresenter;

public final class QuasaDexPresenter extends BasePresenter<QuasaDexView> {
}

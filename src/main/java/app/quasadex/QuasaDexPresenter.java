package app.quasadex;

import app.mvvm.BasePresenter;

/**
 * Binds BasePresenter to QuasaDexView and adds no behaviour of its own.
 */
public final class QuasaDexPresenter extends BasePresenter<QuasaDexView> {
}

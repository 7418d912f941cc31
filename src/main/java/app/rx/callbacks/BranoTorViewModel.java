package app.rx.callbacks;

import app.core.main.base.BasePresenter;

public final class BranoTorViewModel extends BasePresenter {
}

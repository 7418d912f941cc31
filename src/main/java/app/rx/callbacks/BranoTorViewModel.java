package app.rx.callbacks;

import app.mvvm.BasePresenter;

public final class BranoTorViewModel extends BasePresenter {
}

package app.splash;

import app.base.BasePresenter;

public final class SplashPresenter extends BasePresenter {
}

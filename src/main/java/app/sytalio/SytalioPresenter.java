package app.sytalio;

import app.base.BasePresenter;

public final class SytalioPresenter extends BasePresenter<SytalioView> {}

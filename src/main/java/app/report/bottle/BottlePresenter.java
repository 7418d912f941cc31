package app.report.bottle;

import app.base.BasePresenter;

public final class BottlePresenter extends BasePresenter<BottleView> { }

/*
 * Binds BasePresenter to BottleView and adds no behaviour of its own.
 */
package app.report.bottle;

import app.mvvm.BasePresenter;

public final class BottlePresenter extends BasePresenter<BottleView> { }

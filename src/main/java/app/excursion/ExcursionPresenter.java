/*
 * Binds BasePresenter to ExcursionView and adds no behaviour of its own.
 */
package app.excursion;

import app.mvvm.BasePresenter;

public final class ExcursionPresenter extends BasePresenter<ExcursionView> {
}

package app.excursion;

import app.base.BasePresenter;

public final class ExcursionPresenter extends BasePresenter<ExcursionView> {
}

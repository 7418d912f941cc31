package app.dietary;

import app.mvp.BasePresenter;

public final class DietaryPresenter extends BasePresenter<DietaryView> {
}

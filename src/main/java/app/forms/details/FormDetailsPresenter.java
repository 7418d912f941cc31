package app.forms.details;

import app.base.BasePresenter;

public final class FormDetailsPresenter extends BasePresenter<FormDetailsView> {
}

package app.forms.builder;

import app.base.BasePresenter;

public final class FormBuilderPresenter extends BasePresenter<FormBuilderView> {
}

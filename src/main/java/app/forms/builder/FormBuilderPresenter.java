/*
 * Presenter for the form list, adding nothing to BasePresenter.
 */
package app.forms.builder;

import app.mvvm.BasePresenter;

public final class FormBuilderPresenter extends BasePresenter<FormBuilderView> {
}

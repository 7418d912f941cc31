/*
 * Presenter for the form-details screen, relying entirely on BasePresenter.
 */
package app.forms.details;

import app.mvvm.BasePresenter;

public final class FormDetailsPresenter extends BasePresenter<FormDetailsView> {
}

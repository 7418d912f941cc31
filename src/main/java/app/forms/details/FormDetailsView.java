/*
 * Contract for a form-details screen: show one form and report a save result.
 */
package app.forms.details;

import app.mvvm.BaseView;

import au.com.dortelio.entity.FormBuilderEntity;

public interface FormDetailsView extends BaseView {
    void onResultAdded(boolean z);

    void showForm(FormBuilderEntity formBuilderEntity);
}

/*
 * Success handler for loading a form's details: it shows only the first entity in the result list,
 * then closes the progress dialog.
 */
package app.forms.details;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

public final class ChildrenLoadConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final FormDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        FormDetailsPresenter formDetailsPresenter = this.presenter;
        List<FormBuilderEntity> list = (List) obj;
        boolean z = false;
        // A null or empty list skips showForm but still reaches the dismiss below. For a list of
        // three forms, only list.get(0) is shown.
        if (list == null || list.isEmpty()) {
            z = true;
        }
        if (!z) {
            FormDetailsView formDetailsView = (FormDetailsView) formDetailsPresenter.view;
            if (formDetailsView != null) {
                formDetailsView.showForm(list.get(0));
            }
        }
        FormDetailsView formDetailsView2 = (FormDetailsView) formDetailsPresenter.view;
        if (formDetailsView2 != null) {
            formDetailsView2.dismissProgressDialog();
        }
    }

    public ChildrenLoadConsumer(FormDetailsPresenter formDetailsPresenter) {
        this.presenter = formDetailsPresenter;
    }
}

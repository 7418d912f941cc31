/*
 * Success handler for loading the form list: it closes the progress dialog first, then hands the
 * list to the view.
 */
package app.forms.builder;

import java.util.List;

public final class FormsLoadConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final FormBuilderPresenter presenter;

    @Override
    public final void accept(Object obj) {
        FormBuilderPresenter formBuilderPresenter = this.presenter;
        List list = (List) obj;
        FormBuilderView formBuilderView = (FormBuilderView) formBuilderPresenter.view;
        if (formBuilderView != null) {
            formBuilderView.dismissProgressDialog();
        }
        // The view is read from the presenter again before each call, so a null view skips that
        // call. The list is passed on without checks, even when it is null or empty.
        FormBuilderView formBuilderView2 = (FormBuilderView) formBuilderPresenter.view;
        if (formBuilderView2 != null) {
            formBuilderView2.showForms(list);
        }
    }

    public FormsLoadConsumer(FormBuilderPresenter formBuilderPresenter) {
        this.presenter = formBuilderPresenter;
    }
}

/*
 * Success handler for saving a form result: it tells the view whether the returned entity's result
 * equals "added", then closes the progress dialog.
 */
package app.forms.details;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

public final class SaveResultConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final FormDetailsPresenter presenter;

    @Override
    public final void accept(Object obj) {
        FormDetailsPresenter formDetailsPresenter = this.presenter;
        BaseEntity baseEntity = (BaseEntity) obj;
        FormDetailsView formDetailsView = (FormDetailsView) formDetailsPresenter.view;
        if (formDetailsView != null) {
            // Objects.equals makes a null result report false instead of throwing. Any value other
            // than exactly "added", such as "Added", also gives false.
            formDetailsView.onResultAdded(Objects.equals(baseEntity.getResult(), "added"));
        }
        FormDetailsView formDetailsView2 = (FormDetailsView) formDetailsPresenter.view;
        if (formDetailsView2 != null) {
            formDetailsView2.dismissProgressDialog();
        }
    }

    public SaveResultConsumer(FormDetailsPresenter formDetailsPresenter) {
        this.presenter = formDetailsPresenter;
    }
}

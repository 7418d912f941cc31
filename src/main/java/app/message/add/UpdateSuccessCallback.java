/*
 * Handles a successful message update reply by closing the progress dialog and reporting to
 * onResult, with an empty message, that it succeeded only when the result is "updated".
 */
package app.message.add;

import au.com.dortelio.entity.BaseEntity;

import java.util.Objects;

public final class UpdateSuccessCallback implements io.reactivex.rxjava3.functions.Consumer {

    public final AddMessagePresenter presenter;

    public UpdateSuccessCallback(AddMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        AddMessagePresenter addMessagePresenter = presenter;
        // RxJava 3 never emits null, so result is non-null. It must be a BaseEntity or the cast
        // throws ClassCastException.
        BaseEntity baseEntity = (BaseEntity) result;
        if (addMessagePresenter.view != null) {
            addMessagePresenter.view.dismissProgressDialog();
        }
        if (addMessagePresenter.view != null) {
            addMessagePresenter.view.onResult(Objects.equals(baseEntity.getResult(), "updated"), "");
        }
    }
}

/*
 * Handles the user lookup for the parent details screen by hiding the progress dialog and showing
 * the first user of the result. Any entries after the first are ignored.
 */
package app.parentdetails;

import au.com.dortelio.entity.UserEntity;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class ParentDetailsUsersConsumer implements Consumer {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUsersConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void accept(final Object o) {
        final List list = (List) o;
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
        // With no view attached, the result is dropped.
        if (view == null) {
            return;
        }
        // An empty result clears the shown user
        view.showUser(list == null || list.isEmpty() ? null : (UserEntity) list.get(0));
    }
}

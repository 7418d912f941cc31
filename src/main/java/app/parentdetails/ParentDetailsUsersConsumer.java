package app.parentdetails;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class ParentDetailsUsersConsumer implements l.a.a.e.d {

    public final ParentDetailsPresenter presenter;

    public ParentDetailsUsersConsumer(final ParentDetailsPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public final void a(final Object o) {
        final List list = (List) o;
        final ParentDetailsView baseView = (ParentDetailsView) this.presenter.view;
        if (baseView != null) {
            baseView.hideProgressDialog();
        }
        final ParentDetailsView view = (ParentDetailsView) this.presenter.view;
        if (view == null) {
            return;
        }
        // An empty result clears the shown user
        view.showUser(list == null || list.isEmpty() ? null : (UserEntity) list.get(0));
    }
}

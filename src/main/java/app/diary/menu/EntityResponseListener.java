/*
 * Receives the result that ApiHelper hands back for the menu request. On success it parses the
 * JSON text into a list of UserEntity through UserListToken and passes that list to the view's
 * refreshEntities with the flag true. A failed result, or a presenter with no view, produces
 * nothing.
 */
package app.diary.menu;

import app.auth.ApiHelper;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;

import java.util.List;

public final class EntityResponseListener implements ApiHelper.ResultCallback {
    public final MenuPresenter presenter;

    @Override
    public void onResult(final boolean success, final String data) {
        if (success) {
            final List<? extends UserEntity> userList = new Gson()
                    .fromJson(data, new UserListToken().getType());
            final MenuView view = presenter.view;
            if (view != null) {
                view.refreshEntities(userList, true);
            }
        }
    }

    public EntityResponseListener(final MenuPresenter presenter) {
        this.presenter = presenter;
    }
}

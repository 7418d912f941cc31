/*
 * Loads a user list and marks as checked each returned user whose id matches one in the
 * preselected users list, then hands the list to callback. A null body or a failed call gives
 * showUsers(null).
 */
package app.auth;

import app.adapter.room.UserListListener;
import app.network.BaseCallback;
import au.com.dortelio.entity.UserEntity;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public final class UserCheckCallback extends BaseCallback<List<UserEntity>> {

    public final UserListListener callback;
    public final List<UserEntity> users;

    @Override
    public void onResponse(Call<List<UserEntity>> call,
                  Response<List<UserEntity>> response) {
        List<UserEntity> users = response.body();
        if (users == null) {
            callback.showUsers(null);

        } else {

            // Ids match with Objects.equals, so two null ids also match. Example: preselected ids
            // [a, c] and returned [a, b, c] mark a and c. The break marks only the first returned
            // copy of a duplicate id.
            if (this.users != null) {
                for (UserEntity user : this.users) {
                    for (UserEntity childUser : users) {
                        if (Objects.equals(user.getId(), childUser.getId())) {
                            childUser.setChecked(true);
                            break;
                        }
                    }
                }
            }
            callback.showUsers(users);

        }

    }

    /**
     * Unlike the other callbacks here, this one does not call super.onFailure.
     */
    @Override
    public void onFailure(Call<List<UserEntity>> call,
                  Throwable t) {
        callback.showUsers(null);
    }

    public UserCheckCallback(UserListListener callback, List<UserEntity> users) {
        super();
        this.callback = callback;
        this.users = users;
    }
}

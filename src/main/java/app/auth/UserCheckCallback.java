package app.auth;

import app.adapter.room.UserListListener;
import app.network.BaseCallback;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public final class UserCheckCallback extends BaseCallback<List<UserEntity>> {

    public final UserListListener callback;
    public final List<UserEntity> users;

    @Override
    public void b(s.d<List<UserEntity>> call,
                  s.y<List<UserEntity>> response) {
        List<UserEntity> users = response.b;
        if (users == null) {
            callback.showUsers(null);

        } else {

            if (this.users != null) {
                for (UserEntity user : this.users) {
                    for (UserEntity childUser : users) {
                        if (n.o.c.h_2.a(user.getId(), childUser.getId())) {
                            childUser.setChecked(true);
                            break;
                        }
                    }
                }
            }
            callback.showUsers(users);

        }

    }

    @Override
    public void a(s.d<List<UserEntity>> call,
                  Throwable t) {
        callback.showUsers(null);
    }

    public UserCheckCallback(UserListListener callback, List<UserEntity> users) {
        super();
        this.callback = callback;
        this.users = users;
    }
}

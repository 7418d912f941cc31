/*
 * RxJava Consumer that receives the loaded list of users, overwrites each user's name with its
 * child value, then passes the same list to the presenter's view.
 */
package app.norrotia;

import io.reactivex.rxjava3.functions.Consumer;

import au.com.dortelio.entity.UserEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserListCallback implements Consumer {
    public final NorroTiaPresenter presenter;

    public UserListCallback(NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        NorroTiaPresenter this_ = this.presenter;
        // The value must be a list of UserEntity; the loop below casts each element.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Each user is shown by the child's name
        for (UserEntity it : (List<UserEntity>) list) {
            it.setName(it.getChild());
        }
        NorroTiaView view = this_.view;
        if (view != null) {
            view.showUsers(list);
        }
    }
}

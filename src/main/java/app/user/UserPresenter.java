package app.user;

import app.base.BasePresenter;

public final class UserPresenter extends BasePresenter<UserCallback> {
}

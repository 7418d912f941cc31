/*
 * Presenter typed to UserCallback that adds nothing to BasePresenter.
 */
package app.user;

import app.mvvm.BasePresenter;

public final class UserPresenter extends BasePresenter<UserCallback> {
}

/*
 * Screen contract for parent details that adds a callback showing one user or null.
 */
package app.parentdetails;

import app.mvvm.BaseView;

import au.com.dortelio.entity.UserEntity;

public interface ParentDetailsView extends BaseView {
    void showUser(final UserEntity p0);
}

/*
 * Screen contract through which the add-card presenter and its handlers report staff, save and
 * delete outcomes.
 */
package app.board.addcard;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AddCardView extends BaseView {

    void showStaff(List<UserEntity> users);

    void setSaving(boolean isSaving);

    void setDeleted(boolean isDeleted);
}

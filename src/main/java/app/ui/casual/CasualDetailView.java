/*
 * Screen contract for booked casual days: shows the list and the outcome of each cancel.
 */
package app.ui.casual;

import app.mvvm.BaseView;

import au.com.dortelio.entity.CasualEntity;

import java.util.List;

public interface CasualDetailView extends BaseView {
    void showCasualList(List<CasualEntity> data);

    void showCancelResult(boolean isSuccess, String attendanceDate);
}

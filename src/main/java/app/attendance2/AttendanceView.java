/*
 * Callbacks through which the kiosk presenter hands results to its screen. dismissProgressDialog,
 * called on it elsewhere, is inherited rather than declared here.
 */
package app.attendance2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AttendanceView extends BaseView {
    void onParentLoaded(UserEntity parent);

    void onChildChecked(List<ReportEntity> reports, String userId, String childWord);

    void showChildNotes(List<BaseEntity> results);

    void staffInfo(UserEntity visitor);

    void onRegularVisitorsLoaded(List<UserEntity> visitors);

    void onStaffListLoaded(List<UserEntity> staffList);

    void showUvAlert(InfoEntity infoEntity);

    void showHomeSettings(List<SettingEntity> settings);

    void onAttendanceResult(BaseEntity entity);

    void onSignatureSaved(String sign);

    /**
     * Gets false on a failed request, a rejected result or an upload that returned no URL.
     */
    void onSignatureUploaded(boolean result);
}

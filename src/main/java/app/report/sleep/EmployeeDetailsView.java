/*
 * Screen contract for the sleep check list; ReportsLoadedHandler and ReportsErrorHandler deliver
 * its users through onUsersLoaded.
 */
package app.report.sleep;

import app.mvvm.BaseView;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface EmployeeDetailsView extends BaseView {

    void loadReport(boolean isSwipe);

    void onUsersLoaded(List<UserEntity> users);

    void onActionCompleted(String action);
}

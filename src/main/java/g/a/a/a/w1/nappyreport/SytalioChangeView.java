/*
 * View contract for the sytalio change screen, which shows a list of reports and a list of users.
 */
package g.a.a.a.w1.nappyreport;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface SytalioChangeView extends BaseView {

    void showReports(List<ReportEntity> list);

    void showUsers(List<UserEntity> list);
}

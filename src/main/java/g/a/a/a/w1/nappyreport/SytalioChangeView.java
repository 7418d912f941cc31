package g.a.a.a.w1.nappyreport;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import client.mobile.app.base.BaseView;

import java.util.List;

public interface SytalioChangeView extends BaseView {

    void showReports(List<ReportEntity> list);

    void showUsers(List<UserEntity> list);
}

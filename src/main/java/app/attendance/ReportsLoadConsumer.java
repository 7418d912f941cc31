package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public final class ReportsLoadConsumer implements l.a.a.e.d {
    public final AttendancePresenter presenter;

    @Override
    public final void a(Object o) {
        List<ReportEntity> reports = (List<ReportEntity>) o;
        AttendanceBuilder builder = new AttendanceBuilder(reports, presenter);
        new l.a.a.f.d.b.h_2<>(builder).l(l.a.a.a.c.b.a()).o(l.a.a.i.a.a_4).m(new ReportsLoadedConsumer(presenter), new LoadErrorHandler(presenter), l.a.a.f.b.a.c_4);
    }

    public ReportsLoadConsumer(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

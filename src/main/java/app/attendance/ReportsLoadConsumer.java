/*
 * Receives the raw weekly attendance list and runs AttendanceBuilder on an I/O thread. The built
 * list goes to ReportsLoadedConsumer and any failure goes to LoadErrorHandler, both on the main
 * thread.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public final class ReportsLoadConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final AttendancePresenter presenter;

    @Override
    public final void accept(Object o) {
        // The element type is not checked; a non-list body throws ClassCastException here.
        List<ReportEntity> reports = (List<ReportEntity>) o;
        AttendanceBuilder builder = new AttendanceBuilder(reports, presenter);
        // The places of observeOn and subscribeOn in the chain don't matter: the build still runs
        // on io and results still arrive on the main thread.
        io.reactivex.rxjava3.core.Observable.fromCallable(builder).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new ReportsLoadedConsumer(presenter), new LoadErrorHandler(presenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    public ReportsLoadConsumer(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}

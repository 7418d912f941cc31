package app.calvelix;

import android.annotation.SuppressLint;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;

public final class CalveLixPresenter extends BasePresenter<CalveLixView> {
    @SuppressLint({ "CheckResult" })
    public final void loadNews() {
        final CalveLixView baseView = (CalveLixView) this.view;
        if (baseView != null) {
            baseView.showProgressDialog();
        }
        new DataApiClient().apiService.getCalveLix().o(l.a.a.i.a.a_4).l(l.a.a.a.c.b.a()).m(new CalveLixListConsumer(this), new CalveLixErrorConsumer(this), l.a.a.f.b.a.c_4);
    }
}

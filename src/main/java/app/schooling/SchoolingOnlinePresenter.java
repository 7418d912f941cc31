package app.schooling;

import android.annotation.SuppressLint;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;

public final class SchoolingOnlinePresenter extends BasePresenter<SchoolingView> {
    @SuppressLint("CheckResult")
    public final void loadFeed() {
        if (this.view != null) {
            ((SchoolingView) this.view).showProgressDialog();
        }
        new DataApiClient().rxDataApi.getYoutubeFeed().l(l.a.a.a.c.b.a()).o(l.a.a.i.a.a_4).m(new FeedSuccessHandler(this), new FeedErrorHandler(this), l.a.a.f.b.a.c_4);
    }
}

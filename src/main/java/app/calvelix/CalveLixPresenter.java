/*
 * Loads the news list by showing the progress dialog, then requesting the posts on the io
 * scheduler. The result is delivered on the main thread to the list consumer, and any error goes
 * to the error consumer.
 */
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
        new DataApiClient().rxDataApi.getCalveLixPosts().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CalveLixListConsumer(this), new CalveLixErrorConsumer(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}

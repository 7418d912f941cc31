/*
 * Loads the video feed after showing a progress dialog, and leaves the result to
 * FeedSuccessHandler or FeedErrorHandler.
 */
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
        // The request runs on the io scheduler and both handlers run on the Android main thread,
        // so they can update the view.
        new DataApiClient().rxDataApi.getYoutubeFeed().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(new FeedSuccessHandler(this), new FeedErrorHandler(this), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}

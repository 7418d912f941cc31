/*
 * Runs the daily-information screen: it loads a room's reports, turns meal entries into JSON off
 * the main thread, and posts that JSON to the server. loadReports sends the room id together with
 * the centre, user and token from PreferenceReader. A listener carries the expanded flag through
 * to the view. saveDailyInfo shows a progress dialog, builds a JsonArray on the io scheduler
 * through MealJsonCallable, and delivers it on the main thread to ReportJsonConsumer or
 * ReportErrorConsumer. recordDailyInfo wraps the array under "dailyInfo" for upload, and both of
 * its callbacks close the dialog.
 */
package app.report.daily;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;

import android.content.Context;

import app.auth.PreferenceReader;
import app.auth.ReportListCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class DailyInfoPresenter extends BasePresenter<DailyInfoView2> {
    public final void loadReports(String roomId, boolean expanded) {
        new DataApiClient().dataApi.getDailyInformationByRoom(PreferenceReader.getCentreId(), roomId,
                PreferenceReader.getUserId(), PreferenceReader.getUserToken())
                .enqueue(new ReportListCallback(new app.report.daily.ReportListCallback(this, expanded)));
    }

    public final void saveDailyInfo(Context context, String mealType, List<?> items) {
        if (view != null) {
            view.showProgressDialog();
        }
        Observable.<JsonArray>fromCallable(new MealJsonCallable(context, mealType, items))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportJsonConsumer(this), new ReportErrorConsumer(this));
    }

    public final void recordDailyInfo(
            JsonArray dailyInfoArr,
            boolean goBack
    ) {

        final JsonObject jsonSend = new JsonObject();
        jsonSend.add("dailyInfo", dailyInfoArr);

        // The anonymous callback reads the presenter's view through DailyInfoPresenter.this each
        // time, so it sees a view that was detached while the request was in flight.
        new DataApiClient().dataApi.updateDailyInformation(jsonSend).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                super.onFailure(call, t);
                final DailyInfoView2 view = DailyInfoPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                final DailyInfoView2 view = DailyInfoPresenter.this.view;
                if (view != null) {
                    view.dismissProgressDialog();
                }
                Object o = response.body();
                if (o != null) {
                    // Only the result "recorded" counts as success. A null body or any other
                    // result closes the dialog with no message.
                    if ("recorded".equals(((BaseEntity) o).getResult())) {
                        final DailyInfoView2 view2 = DailyInfoPresenter.this.view;
                        if (view2 != null) {
                            view2.showToast(R.string.msg_daily_info_recorded);
                        }
                        // The view is told to finish through onDailyInfoRecorded only when goBack
                        // is true. Otherwise the toast is the only feedback.
                        if (goBack) {
                            final DailyInfoView2 view3 = DailyInfoPresenter.this.view;
                            if (view3 != null) {
                                view3.onDailyInfoRecorded();
                            }
                        }
                    }
                }
            }
        });
    }
}

/*
 * Shows the daily information report screen to staff users. On start it checks the stored user
 * type, then requests the centre's room list using the stored centre id, user id and token. A room
 * list reaches the screen through showRooms, which passes it to the DailyInfoView together with a
 * RoomSelectedListener; that listener requests reports when an item is selected. showReports puts
 * those reports into the same view. The progress dialog is shown before each request, and this
 * file dismisses it only in showReports.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.report.room.ReportPresenter;
import app.report.room.ReportView;
import app.report.room.RoomCallback;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.dailyinfoviews.DailyInfoView;

import java.util.List;

public final class DailyInfoDetailActivity extends BaseViewModelActivity<ReportView, ReportPresenter> implements ReportView {

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // One local reference serves both as the attached view and as the owner passed to
        // RoomsCallback.
        DailyInfoDetailActivity dailyInfoDetailActivity = this;
        this.attachView(dailyInfoDetailActivity);
        SharedPreferences prefs = AppPrefs.preferences;
        String userType;
        // A missing preferences object and a null stored value both become an empty string, which
        // the check below treats as a user who must leave.
        if (prefs == null || (userType = prefs.getString("pref_user_type", "")) == null) {
            userType = "";
        }
        // Only staff may see this screen; parents and unknown users leave.
        if (userType.length() == 0 || userType.equalsIgnoreCase("parent")) {
            finish();

        } else {
            ((DailyInfoView)this.findViewById(ViewIds.daily_info_detail_view)).setAct();
            ReportPresenter viewModel = this.getViewModel();
            BaseView view = viewModel.view;
            // The dialog is shown through the presenter's attached view and is skipped when that
            // view is null.
            if (view != null) {
                ReportView roomDetailView = (ReportView)view;
                roomDetailView.showProgressDialog();
            }

            RoomCallback callBack = new RoomCallback(viewModel);
            ApiService api = new DataApiClient().dataApi;
            prefs = AppPrefs.preferences;
            String centreId;
            if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
                centreId = "";
            }
            prefs = AppPrefs.preferences;
            String userId;
            if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
                userId = "";
            }
            prefs = AppPrefs.preferences;
            String token;
            if (prefs == null || (token = prefs.getString("pref_user_tkn", "")) == null) {
                token = "";
            }
            // The request runs asynchronously and its result is not handled in this method, so the
            // progress dialog stays open past this point.
            api.getRooms(centreId, userId, token).enqueue(new RoomsCallback(dailyInfoDetailActivity, callBack));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_daily_info_detail;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView)this.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.daily_info_report);
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton)this.findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    @Override
    public Class<ReportPresenter> getViewModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        ((DailyInfoView)this.findViewById(ViewIds.daily_info_detail_view)).setRooms(rooms, new RoomSelectedListener(rooms, this));
    }

    @Override
    public void showReports(List<ReportEntity> reports)
    {
        // A null report list leaves the current details unchanged but still dismisses the progress
        // dialog, so an empty or failed response does not leave it open.
        if (reports != null)
        {
            DailyInfoView v = (DailyInfoView)this.findViewById(ViewIds.daily_info_detail_view);
            v.setDetails(reports);
        }
        this.dismissProgressDialog();
    }

}

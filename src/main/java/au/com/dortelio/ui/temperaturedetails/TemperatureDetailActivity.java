/*
 * An activity that lists temperature report entries in a swipeable list and filters them by room.
 * initData configures the list and filter bar, then starts two requests that reach the presenter:
 * rooms through a callback-style API and the report through an RxJava observable. The presenter
 * hands results back through showRooms and showReport. showReport keeps the full list, and each
 * room selection builds a new adapter over either that list or one room's subset. A row action
 * asks for delete confirmation, and openTeldaDex moves to ReportActivity.
 */
package au.com.dortelio.ui.temperaturedetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.api.OwnaApi;
import app.listener.temperature.ReportAdapter;
import app.listener.temperature.ReportGroupingConsumer;
import app.listener.temperature.ReportLoadErrorConsumer;
import app.listener.temperature.ReportPresenter;
import app.listener.temperature.ReportView;
import app.listener.temperature.RoomListCallback;
import app.listener.temperature.TemperatureDeleteListener;
import app.common.recycler.ItemActionListener;
import app.auth.AppPrefs;
import app.auth.RoomsCallback;
import app.auth.UiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class TemperatureDetailActivity extends BaseViewModelActivity<ReportView, ReportPresenter> implements ReportView, ItemActionListener {
   public static final int INITIAL_VALUE = 0;
   /**
    * The full, unfiltered report list. Room filters copy matching entries into new lists and leave
    * this one intact.
    */
   public ArrayList<ReportEntity> reports;
   /**
    * Replaced by a new instance on each showReports call.
    */
   public ReportAdapter adapter;

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      this.attachView(this);
      int id = ViewIds.report_details_recycler_view;
      ((SwipeListView)this.findViewById(id)).setSwipeMode(1);
      SwipeListView recyclerView = (SwipeListView)this.findViewById(id);
      LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, 1, false);
      if(recyclerView != null) {
         recyclerView.setHasFixedSize(false);
         recyclerView.setLayoutManager(layoutManager);
      }

      // The filter spinner is only kept on tablet layouts
      boolean isTablet = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
      if(!isTablet) {
         ((Spinner)this.findViewById(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);
      }

      ((LinearLayout)this.findViewById(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);

      ReportPresenter presenter = this.getViewModel();
      RoomListCallback roomCallBack = new RoomListCallback(presenter);
      ApiService dataApi = new DataApiClient().dataApi;
      SharedPreferences centrePrefs = AppPrefs.preferences;
      String centreId;
      // Each of the three reads falls back to "" when the preferences object is null or the key is
      // missing. The report request below repeats the same reads.
      if(centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
         centreId = "";
      }

      SharedPreferences userPrefs = AppPrefs.preferences;
      String userId;
      if(userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
         userId = "";
      }

      SharedPreferences tokenPrefs = AppPrefs.preferences;
      String token;
      if(tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
         token = "";
      }

      dataApi.getRooms(centreId, userId, token).enqueue(new RoomsCallback(this, roomCallBack));

      ReportPresenter reportPresenter = this.getViewModel();
      BaseView attachedView = reportPresenter.view;
      // The dialog goes through the presenter's view, which attachView set above. No dialog is
      // shown if no view is attached.
      if(attachedView != null) {
         attachedView.showProgressDialog();
      }

      OwnaApi rxDataApi = new DataApiClient().rxDataApi;
      SharedPreferences reportCentrePrefs = AppPrefs.preferences;
      String reportCentreId;
      if(reportCentrePrefs == null || (reportCentreId = reportCentrePrefs.getString("pref_centre_id", "")) == null) {
         reportCentreId = "";
      }

      SharedPreferences reportUserPrefs = AppPrefs.preferences;
      String reportUserId;
      if(reportUserPrefs == null || (reportUserId = reportUserPrefs.getString("pref_user_id", "")) == null) {
         reportUserId = "";
      }

      SharedPreferences reportTokenPrefs = AppPrefs.preferences;
      String reportToken;
      if(reportTokenPrefs == null || (reportToken = reportTokenPrefs.getString("pref_user_tkn", "")) == null) {
         reportToken = "";
      }

      // subscribeOn runs the request on the io scheduler wherever it appears in the chain, and
      // observeOn delivers both consumers on the main thread.
      rxDataApi.getTemperatureReport(reportCentreId, reportUserId, reportToken)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new ReportGroupingConsumer(reportPresenter), new ReportLoadErrorConsumer(reportPresenter));
   }

   @Override
   public void setupToolbar() {
      super.setupToolbar();
      ((ImageButton)this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
      ((CustomTextView)this.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.temperature_checks);
      int id = ViewIds.toolbar_btn_right;
      ((ImageButton)this.findViewById(id)).setImageResource(R.drawable.ic_action_temperature);
      ((ImageButton)this.findViewById(id)).setImageTintList(null);
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_report_details;
   }

   @Override
   public void showReport(List<ReportEntity> changes) {
      // The cast throws ClassCastException if the presenter passes a List that is not an
      // ArrayList.
      this.reports = (ArrayList<ReportEntity>)changes;
      this.showReports(changes);
   }

   @Override
   public void openTeldaDex() {
      Intent intent = new Intent(this, ReportActivity.class);
      intent.putExtra("intent_report_page", this.getString(R.string.temperature_checks));
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public Class<ReportPresenter> getViewModelClass() {
      return ReportPresenter.class;
   }

   public final void showReports(List<ReportEntity> reports) {
      // Each call builds a new adapter, so switching rooms replaces the whole list rather than
      // updating rows.
      this.adapter = new ReportAdapter(this, reports);
      SwipeListView listView = (SwipeListView)this.findViewById(ViewIds.report_details_recycler_view);
      listView.setAdapter(this.adapter);
   }

   @Override
   public void showRooms(List<RoomEntity> rooms) {
      UiUtils uiUtils = UiUtils.INSTANCE;
      Spinner spinner = (Spinner)this.findViewById(ViewIds.report_list_spn_room);
      uiUtils.setupRoomSpinner(this, spinner, rooms, -1, new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TemperatureDetailActivity activity = TemperatureDetailActivity.this;
            // Position 0 restores the full list, so the spinner index is read directly as an index
            // into rooms. For example, position 2 filters on rooms.get(2).getId(), and a report
            // with that room id is kept.
            if(position == 0) {
               activity.showReports(activity.reports);
               return;
            }

            Collection<ReportEntity> allReports = activity.reports;
            // With no reports loaded yet, a room selection leaves the current list unchanged.
            if(allReports == null || allReports.isEmpty()) {
               return;
            }

            ArrayList<ReportEntity> roomReports = new ArrayList<>();
            String roomId = rooms.get(position).getId();
            for(ReportEntity report : TemperatureDetailActivity.this.reports) {
               // Objects.equals also matches a report and a room whose ids are both null.
               if(Objects.equals(report.getRoomId(), roomId)) {
                  roomReports.add(report);
               }
            }

            TemperatureDetailActivity.this.showReports(roomReports);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
   }

   @Override
   public void onItemAction(Object data, View view, int what) {
      // The view and the action code are not used, so every row action leads to this delete
      // prompt. The row's data item is handed to TemperatureDeleteListener.
      UiUtils uiUtils = UiUtils.INSTANCE;
      String title = this.getString(R.string.delete);
      String message = this.getString(R.string.msg_are_you_sure_want_to_delete);
      String ok = this.getString(R.string.ok);
      String cancel = this.getString(R.string.cancel);
      uiUtils.showAlertDialog(this, title, message, ok, cancel, new TemperatureDeleteListener(this, data), null, false);
   }
}

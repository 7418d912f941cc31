/*
 * Shows today's children for the chosen room with their sleep summaries, and records a sleep check
 * when a row is tapped. initViews creates the adapter with this fragment as its click listener. A
 * refresh or loadReport call fetches two lists in parallel, merges them and passes the result
 * through handlers built on the presenter. A tap builds a JSON body with staff, centre and child
 * details plus the shown time, then sends it. onUsersLoaded fills the adapter, and
 * onActionCompleted shows a message and redraws the list.
 */
package app.report.sleep;

import android.view.View;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.report.reports.ReportActivity;

import com.google.gson.JsonObject;

import app.network.DataApiClient;
import app.auth.PreferenceReader;
import app.common.recycler.ItemActionListener;
import app.ui.report.ReportListFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SleepCheckFragment extends ReportListFragment<EmployeeDetailsView, SleepCheckPresenter> implements EmployeeDetailsView, ItemActionListener {
    public SleepCheckAdapter mAdapter;
    public ArrayList<UserEntity> userList;

    @Override
    public Class<SleepCheckPresenter> getPresenterClass() {
        return SleepCheckPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void initViews() {
        super.initViews();
        // attachView binds this fragment to the presenter before any load can deliver results to
        // it.
        attachView(this);
        getRefreshLayout().setEnabled(true);
        SleepCheckFragment sleepCheckFragment = this;
        // The activity must be a BaseActivity for the adapter's cast and a ReportActivity for the
        // room spinner below.
        this.mAdapter = new SleepCheckAdapter(getActivity(), sleepCheckFragment, getSytalioText());
        getRecyclerView().setAdapter(this.mAdapter);
        getSytalioTimeLayout().setVisibility(View.VISIBLE);
        getRefreshLayout().setOnRefreshListener(sleepCheckFragment);
        initRoomSpinner(((ReportActivity) getActivity()).rooms, -1);
    }

    @Override
    public void onRefresh() {
        loadReport(false);
    }

    @Override
    public void loadReport(boolean z) {
        getRefreshLayout().setRefreshing(true);
        SleepCheckPresenter presenter = getViewModel();
        int selectedItemPosition = getRoomSpinner().getSelectedItemPosition();
        String str = "all";
        // Position 0 of the room spinner stands for every room. Any other position is looked up at
        // the same index in getRooms, so the spinner and that list must line up.
        if (selectedItemPosition != 0) {
            str = ((RoomEntity) getRooms().get(selectedItemPosition)).getId();
        }
        Observable<List<UserEntity>> fetchSleepChecks = new DataApiClient().rxDataApi.getChildrenToday(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken(), str);
        // Both requests run on the io scheduler. zip waits for one result from each before
        // ReportsCombiner merges them, and an error in either goes to the error handler instead.
        // observeOn makes both handlers run on the main thread.
        Scheduler scheduler = Schedulers.io();
        // Sleep checks and sleep reports are loaded together and merged into one list
        Observable.zip(fetchSleepChecks.subscribeOn(scheduler), new DataApiClient().rxDataApi.getSleepChecks(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken(), str).subscribeOn(scheduler), ReportsCombiner.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(scheduler).subscribe(new ReportsLoadedHandler(presenter), new ReportsErrorHandler(presenter), Functions.EMPTY_ACTION);
    }

    @Override
    public void onItemAction(Object obj, View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null item is ignored and no request is sent.
        if (obj == null) {
            return;
        }
        SleepCheckPresenter presenter = getViewModel();
        UserEntity userEntity = (UserEntity) obj;
        // The recorded time is whatever the time text view shows at the moment of the tap.
        String time = getSytalioText().getText().toString();
        JsonObject sleepCheck = new JsonObject();
        sleepCheck.addProperty("Username", PreferenceReader.getUsername());
        sleepCheck.addProperty("Token", PreferenceReader.getUserToken());
        sleepCheck.addProperty("StaffId", PreferenceReader.getUserId());
        sleepCheck.addProperty("CentreId", PreferenceReader.getCentreId());
        sleepCheck.addProperty("Centre", PreferenceReader.getCentreName());
        sleepCheck.addProperty("ChildId", userEntity.getId());
        sleepCheck.addProperty("RoomId", userEntity.getRoomId());
        sleepCheck.addProperty("Child", userEntity.getName());
        sleepCheck.addProperty("Time", time);
        sleepCheck.addProperty("Position", userEntity.getSytalio());
        JsonObject body = new JsonObject();
        body.add("sleepCheck", sleepCheck);
        // The request is enqueued, so the result arrives later in SleepReportCallback, which
        // receives the child, the time and the presenter.
        new DataApiClient().dataApi.updateSleepCheck(body).enqueue(new SleepReportCallback(userEntity, time, presenter));
    }

    @Override
    public void onUsersLoaded(List<UserEntity> list) {
        getRefreshLayout().setRefreshing(false);
        // The cast requires the delivered list to be an ArrayList at runtime.
        this.userList = (ArrayList) list;
        SleepCheckAdapter sleepCheckAdapter = this.mAdapter;
        // mAdapter is set only in initViews, so reaching this point before initViews has run
        // throws.
        if (sleepCheckAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        sleepCheckAdapter.setItems(this.userList);
        sleepCheckAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActionCompleted(String str) {
        Intrinsics.checkNotNullParameter(str, "action");
        // An action equal to the woke, sleep or rest label shows that label followed by the
        // sleep-time text; every other action shows the generic sleep-check message.
        String string = (Intrinsics.areEqual(str, getString(R.string.woke)) || Intrinsics.areEqual(str, getString(R.string.sleep)) || Intrinsics.areEqual(str, getString(R.string.rest))) ? str + " " + getString(R.string.sleep_time_recorded) : getString(R.string.msg_sleep_check_recorded);
        showToastMessage(string);
        SleepCheckAdapter sleepCheckAdapter = this.mAdapter;
        if (sleepCheckAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        sleepCheckAdapter.notifyDataSetChanged();
    }
}

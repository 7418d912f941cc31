package app.report.sleep;

import android.view.View;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.report.reports.ReportActivity;

import com.google.gson.JsonObject;

import app.network.DataApiClient;
import app.client.core.auth.SessionData;
import app.common.recycler.ItemActionListener;
import app.ui.report.ReportListFragment;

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
    public void onActivityCreated() {
        super.onActivityCreated();
        attachView(this);
        getRefreshLayout().setEnabled(true);
        SleepCheckFragment sleepCheckFragment = this;
        this.mAdapter = new SleepCheckAdapter(getActivity(), sleepCheckFragment, getSytalioText());
        getRecyclerView().setAdapter(this.mAdapter);
        getSytalioTimeLayout().setVisibility(0);
        getRefreshLayout().setOnRefreshListener(sleepCheckFragment);
        initRoomSpinner(((ReportActivity) getActivity()).rooms, -1);
    }

    @Override
    public void onRefresh(boolean z) {
        loadSleepChecks(false);
    }

    @Override
    public void loadSleepChecks(boolean z) {
        getRefreshLayout().setRefreshing(true);
        SleepCheckPresenter presenter = getPresenter();
        int selectedItemPosition = getRoomSpinner().getSelectedItemPosition();
        String str = "all";
        if (selectedItemPosition != 0) {
            str = ((RoomEntity) getRooms().get(selectedItemPosition)).getId();
        }
        l.a.a.b.d<List<ReportEntity>> fetchSleepChecks = new DataApiClient().reportApi.fetchSleepChecks(SessionData.getCentreId(), SessionData.getStaffId(), SessionData.getToken(), str);
        l.a.a.b.g_2 scheduler = l.a.a.i.a.a_4;
        // Sleep checks and sleep reports are loaded together and merged into one list
        l.a.a.b.d.r(fetchSleepChecks.o(scheduler), new DataApiClient().reportApi.fetchSleepReports(SessionData.getCentreId(), SessionData.getStaffId(), SessionData.getToken(), str).o(scheduler), ReportsCombiner.INSTANCE)
                .l(l.a.a.a.c.b.a()).o(scheduler).m(new ReportsLoadedHandler(presenter), new ReportsErrorHandler(presenter), l.a.a.f.b.a.c_4);
    }

    @Override
    public void onItemAction(Object obj, View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (obj == null) {
            return;
        }
        SleepCheckPresenter presenter = getPresenter();
        UserEntity userEntity = (UserEntity) obj;
        String time = getSytalioText().getText().toString();
        JsonObject sleepCheck = new JsonObject();
        sleepCheck.addProperty("Username", SessionData.getUsername());
        sleepCheck.addProperty("Token", SessionData.getToken());
        sleepCheck.addProperty("StaffId", SessionData.getStaffId());
        sleepCheck.addProperty("CentreId", SessionData.getCentreId());
        sleepCheck.addProperty("Centre", SessionData.getCentreName());
        sleepCheck.addProperty("ChildId", userEntity.getId());
        sleepCheck.addProperty("RoomId", userEntity.getRoomId());
        sleepCheck.addProperty("Child", userEntity.getName());
        sleepCheck.addProperty("Time", time);
        sleepCheck.addProperty("Position", userEntity.getSytalio());
        JsonObject body = new JsonObject();
        body.add("sleepCheck", sleepCheck);
        new DataApiClient().sleepCheckApi.postSleepCheck(body).z(new SleepCheckCallback(userEntity, time, presenter));
    }

    @Override
    public void onUsersLoaded(List<UserEntity> list) {
        getRefreshLayout().setRefreshing(false);
        this.userList = (ArrayList) list;
        SleepCheckAdapter sleepCheckAdapter = this.mAdapter;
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

/*
 * Drives a list of the room's children through SytalioChangesPresenter. loadReport turns the room
 * spinner's choice into a room id and asks the presenter for users, and showUsers puts them in the
 * adapter and stops the refresh indicator. Row actions come back through onItemAction: a tap on a
 * child's name asks for that child's changes, and any other row view saves a change using the text
 * of the time field, with onSaved closing the progress dialog afterwards. showReports lists the
 * given reports in a dialog of its own.
 */
package g.a.a.a.w1.nappyreport;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.ui.report.ReportListFragment;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

/** Nappy-change tab of ReportActivity: the room's children; a change picked in a child's spinner is recorded, a tap
 * on the name shows the child's changes of the day. */
public final class SytalioChangesFragment extends ReportListFragment<SytalioChangeView, SytalioChangesPresenter>
        implements SytalioChangeView, ItemActionListener, SytalioChangesPresenter.SaveListener {
    public SytalioAdapter mAdapter;

    @Override
    public Class<SytalioChangesPresenter> getPresenterClass() {
        return SytalioChangesPresenter.class;
    }

    @Override
    public void initViews() {
        super.initViews();
        attachView(this);
        getRefreshLayout().setEnabled(true);
        // The adapter starts with an empty list and this fragment as its ItemActionListener.
        // showUsers fills it later.
        mAdapter = new SytalioAdapter(getActivity(), this, new ArrayList<>());
        getRecyclerView().setAdapter(mAdapter);
        getSytalioTimeLayout().setVisibility(View.VISIBLE);
        getRefreshLayout().setOnRefreshListener(this);
        // The cast requires the host to be ReportActivity; any other host throws
        // ClassCastException here.
        initRoomSpinner(((ReportActivity) getActivity()).rooms, -1);
    }

    @Override
    public void onRefresh() {
        loadReport(true);
    }

    @Override
    public void loadReport(boolean isSwipe) {
        getRefreshLayout().setRefreshing(true);
        int position = getRoomSpinner().getSelectedItemPosition();
        // Spinner position 0 means every room and sends "all". Any other position p sends the id
        // of getRooms().get(p), so the rooms list must line up with the spinner; for example,
        // position 2 sends the id of the entry at index 2.
        String roomId = position == 0 ? "all" : ((RoomEntity) getRooms().get(position)).getId();
        getViewModel().loadUsers(roomId);
    }

    @Override
    public void showUsers(List<UserEntity> list) {
        getRefreshLayout().setRefreshing(false);
        // The whole list is replaced, and the full data set is redrawn.
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissProgressDialog() {
        // Also ends the refresh indicator, because the presenter calls this method when loading
        // users fails.
        getRefreshLayout().setRefreshing(false);
        super.dismissProgressDialog();
    }

    @Override
    public void showReports(List<ReportEntity> list) {
        // A new dialog is built on each call. The empty text is shown when the list is null or has
        // no items.
        View dialogView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_sytalio_change, null);
        AlertDialog dialog = new AlertDialog.Builder(getBaseActivity()).setView(dialogView).create();
        RecyclerView recyclerView = dialogView.findViewById(ViewIds.dialog_sytalio_change_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getBaseActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ReportDetailAdapter(list));
        dialogView.findViewById(ViewIds.dialog_sytalio_change_tv_empty)
                .setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        dialogView.findViewById(ViewIds.dialog_sytalio_change__btn_ok).setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    @Override
    public void onItemAction(Object item, View view, int position) {
        // Rows must pass a UserEntity as the item. The clicked view's id picks the action: the
        // name view loads the child's changes, and every other view saves a change.
        UserEntity user = (UserEntity) item;
        if (view.getId() == ViewIds.item_report_tv_name) {
            getViewModel().loadChanges(user.getId());
        } else {
            // The progress dialog opened here is closed in onSaved, which the presenter calls on
            // success, on any other answer and on network failure.
            showProgressDialog();
            getViewModel().saveChange(user, getSytalioText().getText().toString(), this);
        }
    }

    @Override
    public void onSaved(boolean recorded) {
        dismissProgressDialog();
        // Only a recorded change gets a toast; a failed save just closes the progress dialog.
        if (recorded) {
            showToast(R.string.sytalio_change_recorded);
        }
    }
}

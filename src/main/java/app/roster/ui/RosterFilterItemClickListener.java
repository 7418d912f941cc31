/*
 * Handles a choice from the roster filter popup in the roster activity. The clicked item is a
 * SettingEntity, and its room id picks one of three paths. The leave-staffs label opens a dialog
 * listing leave staff. An empty room id resets the title to the centre roster and posts
 * RosterTotalHider after a delay. Any other id becomes a filter that RosterFilterCallable runs on
 * the io scheduler, and RosterResultConsumer receives the result on the main thread. Every path
 * dismisses the popup, including a null item.
 */
package app.roster.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import app.availability.DividerItemDecoration;
import app.resources.ViewIds;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RosterFilterItemClickListener implements AdapterView.OnItemClickListener {
    public final RosterActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        RosterActivity activity = this.activity;
        int i = RosterActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A missing parent or adapter is handled like no selection. The cast assumes the popup's
        // adapter holds SettingEntity items.
        SettingEntity setting = (SettingEntity) (parent == null || parent.getAdapter() == null ? null : parent.getAdapter().getItem(position));
        if (setting != null) {
            String roomId = setting.getRoomId();
            // Compares the room id with the localized leave-staffs label, so that label marks the
            // leave entry in the popup list.
            if (!Intrinsics.areEqual(roomId, activity.getString(R.string.leave_staffs))) {
                // Both the reset path and the filter path show progress here; neither hides it in
                // this method.
                activity.showProgressDialog();
                if (roomId == null || roomId.length() == 0) {
                    ((CustomTextView) activity.findViewById(ViewIds.toolbar_txt_title)).setText(R.string.centre_roster);
                    ListPopupWindow listPopupWindow = activity.filterPopup;
                    if (listPopupWindow != null) {
                        listPopupWindow.dismiss();
                    }
                    // Posts RosterTotalHider to run 200 ms later on the main looper, then returns,
                    // so this choice starts no filter.
                    new Handler(Looper.getMainLooper()).postDelayed(new RosterTotalHider(activity), 200L);
                    return;
                }
                ListPopupWindow listPopupWindow2 = activity.filterPopup;
                if (listPopupWindow2 != null) {
                    listPopupWindow2.dismiss();
                }
                ((CustomTextView) activity.findViewById(ViewIds.toolbar_txt_title)).setText(setting.getName());
                RosterPresenter viewModel = activity.getViewModel();
                List<RosterEntity> rosters = activity.rosters;
                List<UserEntity> users = activity.users;
                Intrinsics.checkNotNullParameter(activity, "ctx");
                Intrinsics.checkNotNullParameter(roomId, "filter");
                // The callable captures the activity's current rosters and users lists. A null
                // rosters list gives an empty result.
                RosterFilterCallable filterCallable = new RosterFilterCallable(rosters, roomId, activity, users, viewModel);
                // Filtering runs on the io scheduler and the result arrives on the main thread,
                // where RosterResultConsumer passes it to the view. Errors go to LogErrorConsumer.
                new ObservableFromCallable<>(filterCallable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RosterResultConsumer(viewModel, roomId, activity), LogErrorConsumer.INSTANCE);
                return;
            }
            // Leave-staffs path: builds a dialog from the roster leave layout that lists
            // activity.leaveStaffs.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_roster_leave, null);
            ((CustomTextView) dialogLayout.findViewById(ViewIds.dialog_roster_leave_lb_title)).setText(R.string.leave_staffs);
            RecyclerView rvStaffs = (RecyclerView) dialogLayout.findViewById(ViewIds.dialog_roster_leave_recycler_view);
            Intrinsics.checkNotNullParameter(activity, "ctx");
            // Vertical layout (orientation 1), not reversed.
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(activity, 1, false);
            if (rvStaffs != null) {
                rvStaffs.setHasFixedSize(true);
                rvStaffs.setLayoutManager(manager);
                rvStaffs.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider_line_primary));
            }
            // The layout must contain the recycler, because the adapter is attached through a
            // second lookup that has no null check.
            LeaveStaffAdapter adapter = new LeaveStaffAdapter(activity, activity.leaveStaffs);
            ((RecyclerView) dialogLayout.findViewById(ViewIds.dialog_roster_leave_recycler_view)).setAdapter(adapter);
            builder.setView(dialogLayout);
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "alert.create()");
            ((CustomClickTextView) dialogLayout.findViewById(ViewIds.dialog_roster_leave_btn_ok)).setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
            ListPopupWindow listPopupWindow3 = activity.filterPopup;
            if (listPopupWindow3 != null) {
                listPopupWindow3.dismiss();
            }
        } else {
            ListPopupWindow listPopupWindow4 = activity.filterPopup;
            if (listPopupWindow4 != null) {
                listPopupWindow4.dismiss();
            }
        }
    }

    public RosterFilterItemClickListener(RosterActivity activity) {
        this.activity = activity;
    }
}

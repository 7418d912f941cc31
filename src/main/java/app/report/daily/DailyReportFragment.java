/*
 * Shows one room's daily report rows and lets staff record one meal or care item at a time, chosen
 * in a filter spinner. initViews builds the spinner entries from config preferences, preselects
 * one by the current hour, wires the select-all checkbox and then loads the room spinner. The
 * spinner's display text is the item type everywhere. The adapter, onCheckedChanged and
 * saveDailyInfo all compare against that text. The first showReports creates the adapter, and
 * reloads after a recording reuse it. Tapping a child name marked with "*" fetches that child's
 * detail for the allergies dialog.
 */
package app.report.daily;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.common.recycler.ItemActionListener;
import app.ui.report.ReportListFragment;
import app.auth.AppPrefs;
import app.auth.ConfigPrefs;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.core.main.ui.report.daily.MealReportAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Daily report list of a room; the filter spinner picks the meal or item being recorded.
 */

public final class DailyReportFragment extends ReportListFragment<DailyInfoView2, DailyInfoPresenter>
        implements DailyInfoView2, ItemActionListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Null until showReports runs with runRecord false. submitReport, onCheckedChanged and the
     * filter listener skip their work while it is null.
     */
    public MealReportAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        // Attaches this fragment as the presenter's view after the base views exist, before any
        // report can be requested.
        attachView(this);

        // Create listeners
        getRefreshLayout().setEnabled(true);
        // Pull-to-refresh calls onRefresh, which rebuilds the room spinner at its current
        // position.
        getRefreshLayout().setOnRefreshListener(this);

        DailyInfoPresenter presenter = getViewModel();
        BaseActivity activity = getBaseActivity();

        // Spinner entries in display order, as localized strings. Later code matches selections by
        // comparing against getString results, so an entry's text is also its type key.
        List<String> items = new ArrayList<>();
        if (ConfigPrefs.isBreakfastShown()) {
            String breakfast = activity.getString(R.string.breakfast);
            items.add(breakfast);
        }

        if (ConfigPrefs.isMorningTeaShown()) {
            String morningTea = activity.getString(R.string.morning_tea);
            items.add(morningTea);
        }

        // With the second lunch enabled, the list holds lunch_1 and lunch_2 and never plain lunch.
        // The time-based preselection below handles this by also accepting lunch_1.
        if (ConfigPrefs.isLunch2Shown()) {
            String lunch1 = activity.getString(R.string.lunch_1);
            items.add(lunch1);

            String lunch2 = activity.getString(R.string.lunch_2);
            items.add(lunch2);
        } else {
            String lunch = activity.getString(R.string.lunch);
            items.add(lunch);
        }

        if (ConfigPrefs.isAfternoonTeaShown()) {
            String afternoonTea = activity.getString(R.string.afternoon_tea);
            items.add(afternoonTea);
        }

        if (ConfigPrefs.isLateSnackShown()) {
            String lastSnack = activity.getString(R.string.late_snack);
            items.add(lastSnack);
        }

        if (ConfigPrefs.isDinnerShown()) {
            String dinner = activity.getString(R.string.dinner);
            items.add(dinner);
        }

        if (ConfigPrefs.isWaterShown()) {
            String water = activity.getString(R.string.water);
            items.add(water);
        }

        if (ConfigPrefs.isMilkShown()) {
            String milk = activity.getString(R.string.milk);
            items.add(milk);
        }

        if (ConfigPrefs.isBottleOnDailyInfoShown()) {
            String dailyBottle = activity.getString(R.string.daily_bottle);
            items.add(dailyBottle);
        }

        // The sunscreen flag is read straight from preferences and stays false when the
        // preferences object is null.
        boolean bool = false;
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            bool = prefs.getBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false);
        }

        if (bool) {
            String sunScreenAm = activity.getString(R.string.daily_sunscreen_am);
            items.add(sunScreenAm);

            String sunScreenPm = activity.getString(R.string.daily_sunscreen_pm);
            items.add(sunScreenPm);
        }

        // Insect repellent is always added, so the list always has at least one entry.
        String reportInsectRepellent = activity.getString(R.string.report_insect_repellent);
        items.add(reportInsectRepellent);

        // Create spinner
        getFilterSpinner().setVisibility(View.VISIBLE);
        Context ctx2 = getBaseActivity();
        Spinner spinner2 = this.getFilterSpinner();

        // Uses a raw ArrayAdapter over the entry strings with the item_spn_daily row layout.
        spinner2.setAdapter(new ArrayAdapter(ctx2, R.layout.item_spn_daily, (List) items));
        Drawable drawable = spinner2.getBackground();
        drawable.setColorFilter(ctx2.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // select automatically by current time
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int mealRes = R.string.breakfast;
        // Picks the entry to preselect from the hour of day. Before 8 it is breakfast, 8–10
        // morning tea, and 11–13 lunch. For 14–15 it is afternoon tea if that preference is on,
        // and 16–17 late snack if on (or 14–17 when afternoon tea is off). From 18 it is dinner if
        // on. Example: at 19 with dinner off, no branch matches and mealRes stays breakfast.
        int i = calendar.get(Calendar.HOUR_OF_DAY);
        if (i >= 8) { // set meal type from 8am
            if (i < 11) {
                mealRes = R.string.morning_tea;
            } else if (i < 14) {
                mealRes = R.string.lunch;
            } else {
                boolean bool2 = false;
                SharedPreferences prefs2 = AppPrefs.preferences;
                if (prefs2 != null) {
                    bool2 = prefs2.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
                }
                if (bool2 && i < 16) {
                    mealRes = R.string.afternoon_tea;
                } else {
                    boolean bool3 = false;
                    SharedPreferences prefs3 = AppPrefs.preferences;
                    if (prefs3 != null) {
                        bool3 = prefs3.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
                    }

                    if (bool3 && i < 18) {
                        mealRes = R.string.late_snack;
                    } else {
                        boolean bool4 = false;
                        SharedPreferences prefs4 = AppPrefs.preferences;
                        if (prefs4 != null) {
                            bool4 = prefs4.getBoolean("PREF_CONFIG_SHOW_DINNER", false);
                        }

                        if (bool4 && i >= 18) {
                            mealRes = R.string.dinner;
                        }
                    }
                }
            }
        }

        // Linear search for the chosen entry, stopping at the first match. If the chosen meal is
        // not in the list, for example morning tea hidden by config, setSelection is never called
        // and the spinner keeps its first entry.
        int lastIndex = items.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                String item = items.get(index);
                // Plain lunch is never listed when the lunch is split, so a lunch choice selects
                // lunch_1 instead.
                if (Intrinsics.areEqual(item, getString(mealRes)) || mealRes == R.string.lunch && Intrinsics.areEqual(item, getString(R.string.lunch_1))) {
                    getFilterSpinner().setSelection(index);
                    break;
                }
                index++;
                if (index > lastIndex) {
                    break;
                }
            }
        }

        Drawable drawable2 = getRoomSpinner().getBackground();
        Context ctx3 = getBaseActivity();
        // Tints the room spinner background with the primary colour, as for the filter spinner
        // above.
        drawable2.setColorFilter(ctx3.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        ((Spinner) getView().findViewById(ViewIds.report_list_spn_filter)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Runs on every filter change. It updates select-all visibility and tells the adapter
            // which field to show.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the select-all box without firing onCheckedChanged, so switching type
                // does not overwrite the rows' values for the new type.
                resetSelectAllCheckBox();
                String type = getFilterSpinner().getSelectedItem().toString();
                // Select-all is offered for meals, or only for sunscreen when portions are shown
                boolean bool = false;
                SharedPreferences portionPrefs = AppPrefs.preferences;
                if (portionPrefs != null) {
                    // The portions flag defaults to false when preferences are null.
                    bool = portionPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
                }

                if (!bool) {
                    // Only the eight meal strings show select-all here. Water, milk, bottle,
                    // sunscreen and insect repellent hide it.
                    if (Intrinsics.areEqual(type, getString(R.string.breakfast)) || Intrinsics.areEqual(type, getString(R.string.morning_tea)) || Intrinsics.areEqual(type, getString(R.string.lunch_1)) || Intrinsics.areEqual(type, getString(R.string.lunch)) || Intrinsics.areEqual(type, getString(R.string.lunch_2)) || Intrinsics.areEqual(type, getString(R.string.afternoon_tea)) || Intrinsics.areEqual(type, getString(R.string.late_snack)) || Intrinsics.areEqual(type, getString(R.string.dinner))) {
                        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setVisibility(View.VISIBLE);
                    } else {
                        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setVisibility(View.GONE);
                    }
                } else {
                    if (Intrinsics.areEqual(type, getString(R.string.daily_sunscreen_am)) || Intrinsics.areEqual(type, getString(R.string.daily_sunscreen_pm))) {
                        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setVisibility(View.VISIBLE);
                    } else {
                        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setVisibility(View.GONE);
                    }
                }

                // Re-show listview
                if (adapter != null) {
                    MealReportAdapter adapter = (MealReportAdapter) DailyReportFragment.this.adapter;
                    type = getFilterSpinner().getSelectedItem().toString();
                    // The adapter renders rows for the field named by itemType, so it must be
                    // updated before the redraw.
                    adapter.itemType = type;
                    adapter.notifyDataSetChanged();
                    // Cleared again after the redraw so the box starts unchecked for the new type.
                    resetSelectAllCheckBox();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Also attaches this fragment as the checkbox listener for the first time.
        resetSelectAllCheckBox();

        // Load room spinner
        initRoomSpinner(((ReportActivity) getBaseActivity()).rooms, -1);
    }

    /**
     * Detach, uncheck, reattach. Unchecking with the listener attached would call onCheckedChanged
     * and set every row's field for the current type to "no".
     */
    public final void resetSelectAllCheckBox() {
        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setOnCheckedChangeListener(null);
        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setChecked(false);
        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setOnCheckedChangeListener(this);
    }

    @Override
    public void loadReport(boolean refresh) {
        // The refresh flag is ignored. This always loads with runningRecord false, so showReports
        // builds a fresh adapter.
        this.loadReports(false);
    }

    /**
     * runningRecord is passed through the presenter into showReports as runRecord and decides
     * whether the existing adapter is reused.
     */
    public final void loadReports(boolean runningRecord) {
        int selectedPosition = getRoomSpinner().getSelectedItemPosition();
        getRefreshLayout().setRefreshing(true);
        // Spinner position 0 means all rooms. Any other position indexes getRooms() directly, so
        // the room list and the spinner must share indices.
        String roomId = selectedPosition == 0 ? "all" : ((RoomEntity) this.getRooms().get(selectedPosition)).getId();

        ((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).setChecked(false);

        final DailyInfoPresenter presenter = getViewModel();
        presenter.loadReports(roomId, runningRecord);
    }

    @Override
    public void showReports(@NonNull List<ReportEntity> reports, boolean runRecord) {
        // Stops the refresh indicator started in loadReports.
        getRefreshLayout().setRefreshing(false);

        // Update the existing adapter
        if (runRecord) {
            // After a recording, the same adapter takes the new rows and keeps its current
            // itemType.
            adapter.setItems(reports);
            adapter.notifyDataSetChanged();
            return;
        }

        // Show for first time running
        adapter = new MealReportAdapter(getBaseActivity(), reports, getFilterSpinner().getSelectedItem().toString(), (ItemActionListener) this);
        // The new adapter starts with the spinner's current text as its item type.
        getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void submitReport() {
        // Nothing to save before the first load.
        if (adapter == null) {
            return;
        }

        // Sends the selected type text and the adapter's rows, which hold both per-row edits and
        // any select-all changes.
        getViewModel().saveDailyInfo(getBaseActivity(), getFilterSpinner().getSelectedItem().toString(), adapter.getAdapterItems());
    }

    @Override
    public void onDailyInfoRecorded() {
        // Reloads with runningRecord true so the existing adapter is refilled rather than
        // replaced.
        loadReports(true);
    }

    /* CALLBACKS */

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // No rows are loaded yet, so there is nothing to mark.
        if (adapter == null) {
            return;
        }
        // Every loaded row gets the same value: "yes" if the box is checked, "no" otherwise. It is
        // written into the field matching the selected type.
        String type = getFilterSpinner().getSelectedItem().toString();
        Iterator<ReportEntity> iterator = this.adapter.getAdapterItems().iterator();

        while (iterator.hasNext()) {
            String s;
            ReportEntity item = iterator.next();

            if (((CheckBox) getView().findViewById(ViewIds.report_list_cb_all)).isChecked()) {
                s = "yes";
            } else {
                s = "no";
            }

            if (Intrinsics.areEqual(type, getString(R.string.morning_tea))) {
                item.setMorningTea(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.lunch_1)) || Intrinsics.areEqual(type, getString(R.string.lunch))) {
                item.setLunch1(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.lunch_2))) {
                item.setLunch2(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.afternoon_tea))) {
                item.setAfternoonTea(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.dinner))) {
                item.setDinner(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.daily_sunscreen_am))) {
                item.setSunScreenAm(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.daily_sunscreen_pm))) {
                item.setSunScreenPm(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.breakfast))) {
                item.setBreakfast(s);
            } else if (Intrinsics.areEqual(type, getString(R.string.late_snack))) {
                item.setLateSnake(s);
            }
        }
        // One redraw after all rows are updated.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Rebuilds the room spinner from the activity's rooms and keeps the current selection.
        initRoomSpinner(((ReportActivity) getBaseActivity()).rooms, getRoomSpinner().getSelectedItemPosition());
    }

    @Override
    public void onItemAction(@Nullable Object entity, @NonNull View view, int index) {
        // Rows arrive untyped; a null entity is ignored.
        final ReportEntity item = (ReportEntity) entity;
        if (item == null) {
            return;
        }

        // A tap on the name label only opens child detail. A tap on any other view records that
        // single row.
        if (view.getId() == R.id.item_report_tv_name) {
            String childName = item.getChild();
            // Marked child names open the child detail
            if (StringsKt.contains(childName, "*", false)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Child detail is requested for today's date, formatted as yyyy-MM-dd.
                String date = DateFormat.format("yyyy-MM-dd", calendar.getTime()).toString();
                final DailyInfoPresenter presenter = this.getViewModel();
                String childId = item.getChildId();

                // The progress dialog is shown through the presenter's view reference, which may
                // be null.
                DailyInfoView2 reportView = presenter.view;
                if (reportView != null) {
                    reportView.showProgressDialog();
                }

                SharedPreferences prefs = AppPrefs.preferences;
                String centreId;
                // A missing preferences object or stored value falls back to an empty string. The
                // same applies to the user id and token below.
                if (prefs == null || (centreId = prefs.getString("pref_centre_id", "")) == null) {
                    centreId = "";
                }
                SharedPreferences prefs2 = AppPrefs.preferences;
                String userId;
                if (prefs2 == null || (userId = prefs2.getString("pref_user_id", "")) == null) {
                    userId = "";
                }
                SharedPreferences prefs3 = AppPrefs.preferences;
                String token;
                if (prefs3 == null || (token = prefs3.getString("pref_user_tkn", "")) == null) {
                    token = "";
                }

                // Asynchronous request; ChildDetailCallback receives the presenter so it can
                // handle the response.
                new DataApiClient().dataApi.getChildDetail(centreId, userId, token, childId, date).enqueue(new ChildDetailCallback(presenter));
            }
            return;
        }

        // Builds a one-element JSON array holding just the row's Id and the stored centre id,
        // which defaults to an empty string.
        showProgressDialog();
        JsonArray data = new JsonArray();
        JsonObject rowData = new JsonObject();

        rowData.addProperty("Id", item.getId());
        String centreId = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String savedCentreId = prefs.getString("pref_centre_id", "");
            if (savedCentreId != null) {
                centreId = savedCentreId;
            }
        }
        rowData.addProperty("CentreId", centreId);
        data.add(rowData);
        getViewModel().recordDailyInfo(data, true);
    }

    /* OVERRIDED */

    @Override
    public int getLayoutId() {
        // Layout shared with the report list base fragment.
        return R.layout.fragment_report;
    }

    @Override
    public void showChildDetail(@Nullable ChildDetailEntity detailEntity) {
        // Shows the allergies dialog only when a non-empty allergies description exists. A null
        // detail, null child or empty text returns with no dialog.
        CharSequence allergies;
        UserEntity userEntity;
        boolean noAllergies = true;
        if (detailEntity != null && (userEntity = detailEntity.getChild()) != null) {
            allergies = userEntity.getAllergiesDescription();
        } else {
            allergies = null;
        }
        if (allergies != null && allergies.length() != 0) {
            noAllergies = false;
        }
        if (noAllergies) {
            return;
        }
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(getBaseActivity());
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_allergies, null);

        // Not cancelable, so back presses and outside taps do not close it.
        alertDlg.setCancelable(false);
        alertDlg.setView(view);
        ((CustomTextView) view.findViewById(ViewIds.dialog_allergies_txt)).setText(detailEntity.getChild().getAllergiesDescription());
        // The dialog is created before the OK listener so the listener can be given the dialog
        // instance.
        AlertDialog dia = alertDlg.create();
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_allergies_btn_ok)).setOnClickListener((android.view.View.OnClickListener) new DialogDismissListener(dia));

        dia.show();
    }

    @Override
    public Class<DailyInfoPresenter> getPresenterClass() {
        // Tells the base fragment which presenter type getViewModel returns.
        return DailyInfoPresenter.class;
    }

    public static final int DEFAULT_INDEX = 0;
}

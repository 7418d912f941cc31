/*
 * Toggles a row's checkbox on click and writes the new state into one field of that row's
 * ReportEntity. The holder supplies the row position and checkbox. The adapter supplies the item
 * list and its itemType string, which is compared against localized resource strings to pick the
 * setter. The entity in the adapter's list is modified in place.
 */
package app.report.daily;

import android.view.View;
import android.widget.CheckBox;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import kotlin.jvm.internal.Intrinsics;
import app.core.main.ui.report.daily.MealReportAdapter;

public final class MealCheckBoxListener implements View.OnClickListener {
    public final MealReportAdapter.MealViewHolder holder;
    public final MealReportAdapter adapter;

    @Override
    public final void onClick(final View it) {
        // A negative adapter position means the holder has no current row, so nothing is toggled
        // or read.
        if (holder.getAdapterPosition() >= 0) {
            CheckBox checkBox = holder.checkBox;
            boolean isChecked = checkBox.isChecked();
            // The checkbox is flipped here in code, and the value stored below is read after the
            // flip, so a box that was checked becomes unchecked and stores an empty value.
            checkBox.setChecked(!isChecked);
            ReportEntity reportEntity = (ReportEntity) adapter.adapterItems.get(holder.getAdapterPosition());
            // Store "yes" or an empty value in the field that matches the adapter's item type
            String str = holder.checkBox.isChecked() ? "yes" : "";
            // Branches are tested in order and the first match wins. Both the lunch_1 and lunch
            // strings write lunch1. An itemType matching none of them leaves the entity unchanged,
            // though the box has still flipped.
            if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.morning_tea))) {
                reportEntity.setMorningTea(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.lunch_1)) || Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.lunch))) {
                reportEntity.setLunch1(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.lunch_2))) {
                reportEntity.setLunch2(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.afternoon_tea))) {
                reportEntity.setAfternoonTea(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.dinner))) {
                reportEntity.setDinner(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.breakfast))) {
                reportEntity.setBreakfast(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.daily_sunscreen_am))) {
                reportEntity.setSunScreenAm(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.daily_sunscreen_pm))) {
                reportEntity.setSunScreenPm(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.report_insect_repellent))) {
                reportEntity.setInsectRepellent(str);
            } else if (Intrinsics.areEqual(adapter.itemType, adapter.getContext().getString(R.string.late_snack))) {
                reportEntity.setLateSnake(str);
            }
        }
    }

    public MealCheckBoxListener(MealReportAdapter.MealViewHolder holder, MealReportAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}

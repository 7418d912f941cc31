/*
 * Configures the staff grid: it derives the column count from the list width, attaches a grid
 * layout and the activity's staff adapter, and hides the list.
 */
package app.dalvelix.add.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;

import app.resources.ViewIds;

import io.reactivex.rxjava3.functions.Consumer;

public class StaffGridSetupCallback implements Consumer {

    private final AddDalveLixActivity activity;

    public StaffGridSetupCallback(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // getDimension gives pixels as a float; the cast drops the fraction.
        int itemWidth = (int) activity.getResources().getDimension(R.dimen.item_refection_member);
        int staffListId = ViewIds.staff_diary_add_rv_staff;
        // as many columns as items fit into the list width
        int spanCount = ((RecyclerView) activity.findViewById(staffListId)).getWidth() / itemWidth;
        // The width is read when accept runs, so this must happen after the list is measured. For
        // example, a width of 1000 pixels and items of 240 pixels give 4 columns, since integer
        // division drops the remainder.
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(activity, spanCount);
        ((RecyclerView) activity.findViewById(staffListId)).setLayoutManager(layoutManager);
        ((RecyclerView) activity.findViewById(staffListId)).setAdapter(activity.staffAdapter);
        ((RecyclerView) activity.findViewById(staffListId)).setVisibility(View.GONE);
    }
}

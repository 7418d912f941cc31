/*
 * Handles a tap on one day cell of the casual booking week. It toggles that day's selection if the
 * cell is enabled and clears the selection of whichever day the activity last recorded. It then
 * stores the tapped day as the activity's current day and shows the booking button bar only while
 * that day is selected.
 */
package app.norrotia;

import android.view.View;
import android.widget.LinearLayout;

import app.resources.ViewIds;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import au.com.dortelio.ui.view.DayAvailabilityView;
import kotlin.jvm.internal.Intrinsics;

public final class DayAvailabilityClickListener implements View.OnClickListener {
    public final DayAvailabilityView dayView;
    public final NorroTiaActivity activity;

    public DayAvailabilityClickListener(DayAvailabilityView dayView, NorroTiaActivity activity) {
        this.dayView = dayView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int e = NorroTiaActivity.DEFAULT_INDEX;
        DayAvailabilityView dayView = this.dayView;
        NorroTiaActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(dayView, "$dayView");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // A disabled cell is never toggled, but the steps below still run, so tapping it clears
        // any other selection and hides the bar unless the cell is already selected.
        if (((LinearLayout) dayView.findViewById(ViewIds.item_day_avai_ll)).isEnabled()) {
            int i = ViewIds.item_day_avai_ll;
            dayView.setSelected(!((LinearLayout) dayView.findViewById(i)).isSelected());
        }
        // Only one day stays selected at a time
        if (this_.dayAvailabilityView != null && this_.dayAvailabilityView != dayView) {
            DayAvailabilityView it = this_.dayAvailabilityView;
            Intrinsics.checkNotNull(it);
            it.setSelected(false);
        }
        this_.dayAvailabilityView = dayView;
        LinearLayout linearLayout = (LinearLayout) this_.findViewById(ViewIds.casual_booking_ll_button);
        DayAvailabilityView dayAvailabilityView = this_.dayAvailabilityView;
        Intrinsics.checkNotNull(dayAvailabilityView);
        // Example: tapping A selects it and shows the bar; tapping B selects B, deselects A and
        // keeps the bar; tapping B again deselects it and hides the bar.
        linearLayout.setVisibility(!dayAvailabilityView.isSelected() ? View.GONE : View.VISIBLE);
    }
}

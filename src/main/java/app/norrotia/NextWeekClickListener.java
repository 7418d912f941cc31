/*
 * Moves the activity's week pager forward by one page when tapped. ViewPager clamps the target
 * index, so on the last page the call leaves the pager where it is.
 */
package app.norrotia;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources.ViewIds;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NextWeekClickListener implements View.OnClickListener {
    public final NorroTiaActivity activity;

    public NextWeekClickListener(NorroTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int e = NorroTiaActivity.DEFAULT_INDEX;
        NorroTiaActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        int i = ViewIds.casual_booking_week_pager;
        ViewPager viewPager = (ViewPager) this_.findViewById(i);
        // Both lookups return the same pager; the current page is read just before the move.
        ViewPager currentPager = (ViewPager) this_.findViewById(i);
        viewPager.setCurrentItem(currentPager.getCurrentItem() + 1);
    }
}

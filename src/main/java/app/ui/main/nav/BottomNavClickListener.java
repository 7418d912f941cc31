/*
 * Handles taps on the main screen's bottom tab buttons. A tap on the tab that is already selected
 * asks the shown fragment to handle reselection. A tap on any other tab marks it selected and
 * swaps in the matching top-level fragment, unless a fragment of that class is already showing.
 */
package app.ui.main.nav;

import android.view.LayoutInflater;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.main.MainActivity;

import app.adapter.home.HomeFragment;
import app.mvvm.ui.BaseFragment;
import app.calendar.CalendarFragment;
import app.notification.ui.NotificationsFragment;
import app.settings.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int flag7 = MainActivity.DEFAULT_FLAG7;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Taps are ignored while initialized is false. It is cleared below just before a
        // replacement starts, so further taps do nothing until the activity sets it true again.
        if (activity.initialized) {
            if (view.isSelected()) {
                BaseFragment baseFragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
                if (baseFragment == null) {
                    return;
                }
                Intrinsics.checkNotNullParameter(activity, "ctx");
                // layout_tablet only contains this id in the tablet variant of the layout
                boolean isTablet = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null;
                // On phones every fragment handles reselection itself. On tablets only these four
                // top-level fragments do, so any other fragment falls through and is replaced by
                // the tab's fragment.
                if (!isTablet || (baseFragment instanceof HomeFragment) || (baseFragment instanceof CalendarFragment) || (baseFragment instanceof NotificationsFragment) || (baseFragment instanceof SettingFragment)) {
                    baseFragment.onTabReselected();
                    return;
                }
            }
            activity.selectBottomTab(view.getId());
            BaseFragment baseFragment2 = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
            // If the container holds no fragment, the tab stays selected but nothing is replaced.
            if (baseFragment2 != null) {
                int id = view.getId();
                // The calendar button maps to CalendarFragment, clock to NotificationsFragment and
                // setting to SettingFragment. Any other id gets a HomeFragment built from the
                // activity's timelineFilter and timelineTitle.
                BaseFragment newFragment = id != R.id.main_bottom_btn_calendar ? id != R.id.main_bottom_btn_clock ? id != R.id.main_bottom_btn_setting ? HomeFragment.Companion.newInstance(activity.timelineFilter, activity.timelineTitle) : new SettingFragment() : new NotificationsFragment() : new CalendarFragment();
                // Comparing classes rather than instances means a tap on Calendar while a
                // CalendarFragment is shown leaves it in place.
                if (Intrinsics.areEqual(baseFragment2.getClass(), newFragment.getClass())) {
                    return;
                }
                activity.initialized = false;
                activity.replaceFragment(newFragment, true);
            }
        }
    }

    public BottomNavClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

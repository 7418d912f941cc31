/*
 * Keeps the main activity's bottom tab in step with its fragment stack. Registered as a back-stack
 * listener, it calls syncBottomTabWithFragment on the held activity each time the fragment back
 * stack changes.
 */
package app.ui.main.nav;

import au.com.dortelio.ui.main.MainActivity;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityRefreshTask implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        int flag7 = MainActivity.DEFAULT_FLAG7;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.syncBottomTabWithFragment();
    }

    public ActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }
}

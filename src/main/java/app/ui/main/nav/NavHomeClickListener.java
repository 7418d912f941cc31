/*
 * Click listener that ignores the clicked view and calls refreshCenterPopup on the held main
 * activity. It performs the same action as NavBackClickListener.
 */
package app.ui.main.nav;

import android.view.View;

import au.com.dortelio.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavHomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int flag7 = MainActivity.DEFAULT_FLAG7;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshCenterPopup();
    }

    public NavHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

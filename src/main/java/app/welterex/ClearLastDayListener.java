/*
 * Empties the last-day field and hides its clear icon, so the icon only shows while a date is
 * present.
 */
package app.welterex;

import android.view.View;
import android.widget.ImageView;

import app.resources.ViewIds;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.view.CustomEditText;
import kotlin.jvm.internal.Intrinsics;

public final class ClearLastDayListener implements View.OnClickListener {

    public final WelteRexActivity activity;

    /**
     * Both views are looked up by id on each click, so the activity's layout must contain them.
     */
    @Override
    public final void onClick(View view) {
        WelteRexActivity activity = this.activity;
        int initialCount = WelteRexActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((CustomEditText) activity.findViewById(ViewIds.re_enrolment_edt_last_day)).setText("");
        ((ImageView) activity.findViewById(ViewIds.re_enrolment_imv_last_day_clear)).setVisibility(View.GONE);
    }

    public ClearLastDayListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }
}

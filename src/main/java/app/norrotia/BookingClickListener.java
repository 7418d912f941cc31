/*
 * Click handler that, whenever its view is tapped, passes the activity it holds as the context to
 * Navigator.Launcher.openUrlInCustomTab; the tapped view itself is ignored, and the activity must
 * be non-null.
 */
package app.norrotia;

import android.view.View;

import app.auth.Navigator;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BookingClickListener implements View.OnClickListener {
    public final NorroTiaActivity activity;

    public BookingClickListener(NorroTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int e = NorroTiaActivity.DEFAULT_INDEX;
        NorroTiaActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Navigator.Launcher.openUrlInCustomTab(this_, "");
    }
}

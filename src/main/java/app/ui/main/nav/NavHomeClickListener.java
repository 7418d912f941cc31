package app.ui.main.nav;

import android.view.View;

import au.com.dortelio.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavHomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        int flag7 = MainActivity.DEFAULT_FLAG7;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshCenterPopup();
    }

    public NavHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Shows an OK dialog with the notification_info text over the fragment's base activity when the
 * info button is tapped.
 */
package app.notification.ui;

import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import app.auth.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InfoButtonClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public InfoButtonClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UiUtils uiUtils = UiUtils.INSTANCE;
        BaseActivity activity = fragment.getBaseActivity();
        // The string is resolved at click time, so it follows the current locale and
        // configuration.
        String string = fragment.getString(R.string.notification_info);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.notification_info)");
        uiUtils.showOkDialog(activity, string);
    }
}

/*
 * Opens the push-notification composer: a click on the bound view starts PushNotificationActivity,
 * using the fragment's base activity as the Intent context.
 */
package app.notification.ui;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.pushnoti.PushNotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddNotificationClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    /**
     * The fragment provides both the Context for the Intent and the startActivity call.
     */
    public AddNotificationClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startActivity(new Intent(fragment.getBaseActivity(), PushNotificationActivity.class));
    }
}

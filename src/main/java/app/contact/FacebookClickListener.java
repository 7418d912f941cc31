/*
 * Click handler that opens the text shown in the contact screen's Facebook field in a custom tab
 * through Navigator.Launcher. The field is read again on each click.
 */
package app.contact;

import android.view.View;

import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookClickListener implements View.OnClickListener {
    public final ContactActivity activity;

    public FacebookClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int i = ContactActivity.defaultFlag;
        // Throws if the captured activity is null, before any view lookup runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator.Launcher launcher = Navigator.Launcher;
        // Unlike the mail and phone handlers, this one does no trimming or empty check; the raw
        // field text goes straight to the launcher.
        String obj =
            ((CustomTextView) activity.findViewById(ViewIds.contact_tv_facebook)).getText().toString();
        launcher.openUrlInCustomTab(activity, obj);
    }
}

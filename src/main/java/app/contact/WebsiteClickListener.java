/*
 * Click handler that opens the text shown in the contact screen's website field in a custom tab
 * through Navigator.Launcher. The field is read again on each click.
 */
package app.contact;

import android.view.View;

import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class WebsiteClickListener implements View.OnClickListener {
    public final ContactActivity activity;

    public WebsiteClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int i = ContactActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator.Launcher launcher = Navigator.Launcher;
        // The text is passed as it is, with no trimming or empty check, unlike the mail and phone
        // handlers.
        String obj =
            ((CustomTextView) activity.findViewById(ViewIds.contact_tv_website)).getText().toString();
        launcher.openUrlInCustomTab(activity, obj);
    }
}

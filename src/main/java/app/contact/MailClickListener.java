/*
 * Click handler that opens a mail composer addressed to the text in the contact screen's mail
 * field. The text is trimmed at both ends first, and nothing is launched if trimming leaves it
 * empty.
 */
package app.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.dortelio.ui.contact.ContactActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MailClickListener implements View.OnClickListener {
    public final ContactActivity activity;

    public MailClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int i = ContactActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String text = ((CustomTextView) activity.findViewById(ViewIds.contact_tv_mail)).getText().toString();
        // Trims characters <= ' ' from both ends
        int start = 0;
        int end = text.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean blank = Intrinsics.compare(text.charAt(startFound ? end : start), 32) <= 0;
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!blank) {
                    break;
                }
                end--;
            }
        }
        String trim = text.subSequence(start, end + 1).toString();
        boolean hasAddress = true;
        if (!(trim.length() > 0)) {
            hasAddress = false;
        }
        if (hasAddress) {
            activity.startActivity(
                new Intent("android.intent.action.SENDTO", Uri.parse(Intrinsics.stringPlus("mailto:", trim))));
        }
    }
}

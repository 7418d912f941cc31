/*
 * Shows a toast on the upload screen each time the comment switch changes state; the listener
 * itself keeps no record of the choice.
 */
package app.upload.click;

import android.widget.CompoundButton;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadActivity activity;

    public CommentToggleListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A checked switch maps to the 'turned off' message and an unchecked one to 'turned on',
        // so the switch works as a disable-comments toggle.
        activity.showToast(isChecked ? R.string.comment_turned_off : R.string.comment_turned_on);
    }
}

/*
 * Dialog button handler that finishes the activity it was built with; the dialog and the button
 * index are not used.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final ParentSignChildrenInActivity activity;

    public FinishActivityListener(ParentSignChildrenInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.finish();
    }
}

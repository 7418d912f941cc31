/*
 * Dismiss listener that sets the activity's isLoaded flag, which makes MediaUploadCallback hide
 * loading and skip saving when an upload finishes after the dismiss.
 */
package app.qip;

import android.content.DialogInterface;

import au.com.dortelio.ui.qip.QIPActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QipDismissListener implements DialogInterface.OnDismissListener {

    public final QIPActivity activity;

    public QipDismissListener(QIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = QIPActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isLoaded = true;
    }

}

/*
 * Marks the detail fragment's isSubmitting flag as true whenever the dialog this listener is
 * attached to is dismissed, by any means.
 */
package app.injury.detail;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final InjuryDetailFragment activity;
    public DismissFlagListener(InjuryDetailFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int defaultPosition = InjuryDetailFragment.DEFAULT_POSITION;
        InjuryDetailFragment activity = this.activity;
        // Fails fast if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.isSubmitting = true;
    }
}

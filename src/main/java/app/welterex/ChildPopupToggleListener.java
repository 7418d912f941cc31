/*
 * Shows the activity's child popup if it is hidden, and dismisses it if it is showing. Nothing
 * happens while mChildPopup is null.
 */
package app.welterex;

import android.view.View;
import android.widget.ListPopupWindow;

import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChildPopupToggleListener implements View.OnClickListener {

    public final WelteRexActivity activity;

    @Override
    public final void onClick(View view) {
        WelteRexActivity activity = this.activity;
        // This local is unused by the toggle.
        int initialCount = WelteRexActivity.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ListPopupWindow listPopupWindow = activity.mChildPopup;
        if (listPopupWindow != null) {
            // Each branch reads mChildPopup again. If it turned null after the outer check, the
            // Kotlin lateinit error is thrown instead of a plain null dereference.
            if (listPopupWindow.isShowing()) {
                ListPopupWindow listPopupWindow2 = activity.mChildPopup;
                if (listPopupWindow2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mChildPopup");
                    throw null;
                }
                listPopupWindow2.dismiss();
                return;
            }
            ListPopupWindow listPopupWindow3 = activity.mChildPopup;
            if (listPopupWindow3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mChildPopup");
                throw null;
            }
            listPopupWindow3.show();
        }
    }

    public ChildPopupToggleListener(WelteRexActivity welteRexActivity) {
        this.activity = welteRexActivity;
    }
}

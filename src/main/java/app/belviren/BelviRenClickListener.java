/*
 * Routes taps on the activity's views by comparing the clicked view with views looked up from the
 * activity on every click. Taps on the child name label or field open TagPeopleActivity with the
 * activity's tagged children. Taps on the fridge time label or field open a date picker that fills
 * the fridge time field. Taps on the select-child image toggle the activity's milk type popup and
 * build it on first use. The popup and the tagged children are both held by the activity, so this
 * listener reads and changes that shared state.
 */
package app.belviren;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.ui.belviren.BelviRenActivity;
import au.com.dortelio.ui.tagpeople.TagPeopleActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import app.auth.UiUtils;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class BelviRenClickListener implements View.OnClickListener {
    private static final String INTENT_TAG_PEOPLE = "intent_tag_people";
    private static final String INTENT_IS_FROM_INJURY = "intent_is_from_injury";

    @Override
    public final void onClick(final View view) {
        // Label and edit field lead to the same action; a view matching no branch does nothing.
        if (Intrinsics.areEqual(view, (CustomTextView) activity.findViewById(ViewIds.bottle_receipt_tv_name)) ||
                Intrinsics.areEqual(view, (CustomEditText) activity.findViewById(ViewIds.bottle_receipt_edt_child_name))) {
            Intent intent = new Intent(activity, TagPeopleActivity.class);
            intent.putExtra(INTENT_TAG_PEOPLE, activity.taggedChildren);
            intent.putExtra(INTENT_IS_FROM_INJURY, true);

            // The platform returns the picked result to the activity's onActivityResult with
            // request code 107.
            activity.startActivityForResult(intent, 107);
        } else if (Intrinsics.areEqual(view, (CustomTextView) activity.findViewById(ViewIds.bottle_receipt_tv_fridge_time)) ||
                Intrinsics.areEqual(view, (CustomEditText) activity.findViewById(ViewIds.bottle_receipt_edt_fridge_time))) {
            UiUtils.INSTANCE.showDatePicker(
                    activity, (CustomEditText) activity.findViewById(ViewIds.bottle_receipt_edt_fridge_time),
                    null, null, false, true, true, null
            );
        } else if (Intrinsics.areEqual(view, (ImageView) activity.findViewById(ViewIds.bottle_receipt_imv_select_child))) {
            // Builds the popup only once; later taps reuse the same instance.
            if (activity.milkTypePopup == null) {
                activity.setupMilkTypeDropdown();
            }

            // checkNotNull throws NullPointerException if setupMilkTypeDropdown left the popup
            // null.
            final Boolean isShowing = activity.milkTypePopup == null ? null : Boolean.valueOf(activity.milkTypePopup.isShowing());
            Intrinsics.checkNotNull(isShowing);

            // A tap while the popup is open closes it, so the image works as a toggle.
            if (isShowing.booleanValue()) {
                if (activity.milkTypePopup != null) {
                    activity.milkTypePopup.dismiss();
                }
            } else {
                Intrinsics.checkNotNull(activity.milkTypePopup);

                activity.milkTypePopup.show();
            }
        }
    }

    public final BelviRenActivity activity;

    public BelviRenClickListener(BelviRenActivity activity) {
        this.activity = activity;
    }
}

/*
 * Opens the staff-tagging screen with the activity's current staff list and starts it for a result
 * under request code 112, which the activity handles when that screen returns.
 */
package app.welrevan.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TagStaffClickListener implements View.OnClickListener {

    public final AddWelreVanActivity activity;

    public TagStaffClickListener(AddWelreVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(activity, TagStaffActivity.class);
        ArrayList<UserEntity> staffs = activity.mStaffs;
        // Throws the uninitialized-property exception when mStaffs was never set, so the tagging
        // screen is only opened with a list.
        if (staffs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStaffs");
            throw null;
        }
        intent.putExtra("intent_tag_people", staffs);
        activity.startActivityForResult(intent, 112);
    }
}

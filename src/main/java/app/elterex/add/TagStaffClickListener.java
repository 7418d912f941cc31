/*
 * Click handler that opens TagStaffActivity with the activity's currently tagged staff, so the
 * picker starts from the existing selection. It expects the answer under request code 112.
 */
package app.elterex.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;

import java.io.Serializable;

public final class TagStaffClickListener implements View.OnClickListener {
    public final ElteRexAddActivity activity;

    public TagStaffClickListener(ElteRexAddActivity elteRexAddActivity) {
        this.activity = elteRexAddActivity;
    }

    @Override
    public final void onClick(View view) {
        ElteRexAddActivity elteRexAddActivity = this.activity;
        Intent intent = new Intent(elteRexAddActivity, TagStaffActivity.class);
        // The cast makes putExtra store the list as a Serializable extra. It throws
        // ClassCastException if the list's runtime type is not Serializable.
        intent.putExtra("intent_tag_people", (Serializable) elteRexAddActivity.taggedStaff);
        elteRexAddActivity.startActivityForResult(intent, 112);
    }
}

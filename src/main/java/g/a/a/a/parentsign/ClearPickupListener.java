/*
 * Click handler that clears the estimated pickup field by setting its text to an empty string. It
 * looks the field up by id on each click, so the activity layout must contain it.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.resources.ViewIds;
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class ClearPickupListener implements View.OnClickListener {
    public final ParentSignChildrenInActivity activity;

    public ClearPickupListener(ParentSignChildrenInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        ((CustomEditText) this.activity.findViewById(ViewIds.parent_signature_edt_estimate_pickup)).setText("");
    }
}

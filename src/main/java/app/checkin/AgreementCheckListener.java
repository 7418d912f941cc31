/*
 * Enables the sign-in button only while the agreement checkbox is ticked and the signature view
 * reports a signature. Each click rereads both controls from the held activity.
 */
package app.checkin;

import android.view.View;

import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.SignatureView;

import app.resources.ViewIds;

public final class AgreementCheckListener implements View.OnClickListener {

    private final CentreCheckInActivity activity;

    public AgreementCheckListener(CentreCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The && short-circuits, so the signature view is read only when the box is checked.
        // Either check failing disables the button.
        boolean enableSignIn = ((CustomCheckbox) activity.findViewById(ViewIds.centre_check_in_cb_agreement)).isChecked()
                && ((SignatureView) activity.findViewById(ViewIds.centre_check_in_sv)).isSigned();
        activity.findViewById(ViewIds.centre_check_in_btn_rp_sign_in).setEnabled(enableSignIn);
    }
}

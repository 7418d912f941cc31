/*
 * Checks the excursion form before it submits a parent signature. Both name fields must pass
 * validateRequired, and the signature pad must be signed. When all checks pass, it shows the
 * progress dialog and uploads the signature bitmap. The upload result goes to
 * ExcursionMediaUploadCallback, which receives the bitmap holder and the activity.
 */
package app.excursion;

import android.graphics.Bitmap;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.excursion.ExcursionActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

import app.auth.ApiHelper;
import app.auth.UiUtils;
import app.resources.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ExcursionSignatureClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // The || short-circuits: if the parent name fails, the child name is not validated.
        if (!(UiUtils.INSTANCE.validateRequired((CustomEditText) activity.findViewById(ViewIds.excursion_edt_parent_name))) ||
                !(UiUtils.INSTANCE.validateRequired((CustomEditText) activity.findViewById(ViewIds.excursion_edt_child_name)))) {
            return;
        } else if (!((SignatureView) activity.findViewById(ViewIds.excursion_signature_view_parent)).isSigned()) {
            // An unsigned pad shows a toast and stops before any dialog appears.
            activity.showToast(R.string.must_sign_signature);
            return;
        }

        // Shown only after every check has passed, so failed validation never opens the dialog.
        activity.showProgressDialog();

        // The ObjectRef holds the same bitmap for the callback; checkNotNull below throws if
        // getSignatureBitmap returned null.
        final Ref.ObjectRef imageRef = new Ref.ObjectRef<>();
        final Bitmap signatureBitmap = ((SignatureView) activity.findViewById(ViewIds.excursion_signature_view_parent)).getSignaturePad().getSignatureBitmap();
        imageRef.element = signatureBitmap;
        Intrinsics.checkNotNull(signatureBitmap);

        ApiHelper.uploadSignatureImage(activity, signatureBitmap, new ExcursionMediaUploadCallback(imageRef, activity));
    }

    public final ExcursionActivity activity;

    public ExcursionSignatureClickListener(final ExcursionActivity activity) {
        this.activity = activity;
    }
}

/*
 * Starts report submission from the signature button. An empty signature pad stops it with a
 * prompt. Otherwise the progress dialog is shown and the drawn signature is uploaded as an image,
 * and ReportUploadCallback continues once the upload result arrives.
 */
package app.evacuation;

import android.graphics.Bitmap;
import android.view.View;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.view.SignatureView;

import app.resources.ViewIds;
import app.auth.ApiHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureSubmitListener implements View.OnClickListener {
    public final EvacuationActivity activity;

    public SignatureSubmitListener(EvacuationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EvacuationActivity activity = this.activity;
        int defaultIndex = EvacuationActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (((SignatureView) activity.findViewById(ViewIds.evacuation_signature)).getSignaturePad().isEmpty()) {
            activity.showToast(R.string.must_sign_signature);
        } else {
            // The dialog is closed later by ReportUploadCallback if no result bundle arrives, or
            // by ReportSubmitCallback after the report reply comes back.
            activity.showProgressDialog();
            Bitmap signatureBitmap = ((SignatureView) activity.findViewById(ViewIds.evacuation_signature)).getSignaturePad().getSignatureBitmap();
            ApiHelper apiHelper = ApiHelper.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(signatureBitmap, "bitmap");
            apiHelper.uploadSignatureImage(activity, signatureBitmap, new ReportUploadCallback(activity));
        }
    }
}

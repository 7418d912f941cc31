/*
 * Confirm button of a signature dialog. It rejects an unsigned pad with a toast and leaves the
 * dialog open. Otherwise it shows a progress dialog, reads the comment text, and uploads the pad's
 * bitmap through ApiHelper. ReportUploadCallback receives the result and later submits attendance.
 * The dialog is dismissed as soon as the upload is started.
 */
package app.attendance.upcoming;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.auth.ApiHelper;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;
import kotlin.jvm.internal.Intrinsics;

public final class SignatureConfirmListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final UpcomingDaysActivity activity;
    public final SignatureView signatureView;
    public final ReportEntity report;
    public final CustomEditText commentField;

    public SignatureConfirmListener(SignatureView signatureView, UpcomingDaysActivity upcomingDaysActivity, ReportEntity reportEntity, CustomEditText editText, AlertDialog alertDialog) {
        this.signatureView = signatureView;
        this.activity = upcomingDaysActivity;
        this.report = reportEntity;
        this.commentField = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SignatureView signatureView = this.signatureView;
        UpcomingDaysActivity activity = this.activity;
        ReportEntity report = this.report;
        AppCompatEditText appCompatEditText = this.commentField;
        AlertDialog alertDialog = this.dialog;
        int i = UpcomingDaysActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(report, "$report");
        // Returning here keeps the dialog open, so the user can sign and press confirm again.
        if (!signatureView.isSigned()) {
            activity.showToast(R.string.must_sign_signature);
            return;
        }
        // The progress dialog is left showing. ReportUploadCallback dismisses it on a failed
        // upload.
        activity.showProgressDialog();
        Intrinsics.checkNotNullExpressionValue((Object) signatureView, "signatureView");
        // The comment is captured now, because the dialog and its text field are dismissed before
        // the upload result arrives.
        String comment = String.valueOf(appCompatEditText.getText());
        Intrinsics.checkNotNullParameter(signatureView, "signatureView");
        Intrinsics.checkNotNullParameter(report, "report");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Bitmap signatureBitmap = signatureView.getSignaturePad().getSignatureBitmap();
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue((Object) signatureBitmap, "bitmap");
        // The report and comment travel in the callback, so the attendance submission after upload
        // uses the values from this click.
        apiHelper.uploadSignatureImage(activity, signatureBitmap, new ReportUploadCallback(activity, report, comment));
        alertDialog.dismiss();
    }
}

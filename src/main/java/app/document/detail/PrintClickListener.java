/*
 * Prints the web view on the document detail screen through the platform print service. The
 * document title serves as both the adapter's document name and the print job name, and the job
 * uses default print attributes.
 */
package app.document.detail;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import app.resources.ViewIds;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrintClickListener implements View.OnClickListener {
    public final DocumentDetailActivity activity;

    @Override
    public final void onClick(View view) {
        DocumentDetailActivity this_ = activity;
        int DEFAULT_VALUE = DocumentDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Context context = this_.getBaseContext();
        // getBaseContext may return null, in which case no print manager is obtained and the job
        // is skipped after the adapter is built.
        PrintManager printerManager = (PrintManager) (context == null ? null : context.getSystemService("print"));
        WebView webView = (WebView) this_.findViewById(ViewIds.document_detail_wv);
        SettingEntity document = this_.mDocument;
        // mDocument is a late-set field; reading it before the activity assigns it throws
        // UninitializedPropertyAccessException.
        if (document == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDocument");
            throw null;
        }
        String title = document.getTitle();
        // A document without a title fails here with a NullPointerException before anything is
        // printed.
        Intrinsics.checkNotNull(title);
        PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter(title);
        Intrinsics.checkNotNullExpressionValue(printDocumentAdapter, "document_detail_wv.creat\u2026dapter(mDocument.title!!)");
        if (printerManager != null) {
            // The field is read and checked again rather than reusing the earlier value, with the
            // same failure if it is unset.
            SettingEntity document1 = this_.mDocument;
            if (document1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDocument");
                throw null;
            }
            String printJobName = document1.getTitle();
            Intrinsics.checkNotNull(printJobName);
            printerManager.print(printJobName, printDocumentAdapter, new PrintAttributes.Builder().build());
        }
    }

    public PrintClickListener(DocumentDetailActivity activity) {
        super();
        this.activity = activity;
    }
}

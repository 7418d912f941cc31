/*
 * Prints the page shown in the WebViewActivity's web view when the button is clicked, using the
 * system print service.
 */
package app.print;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import app.resources.ViewIds;

import au.com.dortelio.ui.browser.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrintButtonListener implements View.OnClickListener {

    public final String      title;

    public final WebViewActivity activity;

    public PrintButtonListener(WebViewActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final void onClick(View it) {
        Context context = activity;
        PrintManager printManager = (PrintManager) (context == null ? null : context.getSystemService("print"));
        WebView webView = (WebView) activity.findViewById(ViewIds.web_view_wv);
        Intrinsics.checkNotNull(title);
        // The adapter renders the web view's current content. The title must be non-null here and
        // names both the adapter's document and the print job.
        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(title);
        // If the print service is unavailable, the click does nothing visible.
        if (printManager != null) {
            printManager.print(title, adapter, new PrintAttributes.Builder().build());
        }
    }
}

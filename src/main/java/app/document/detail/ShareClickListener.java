/*
 * Click handler that opens the detail activity's documentUrl in a custom tab through
 * Navigator.Launcher.
 */
package app.document.detail;

import android.view.View;

import app.auth.Navigator;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final DocumentDetailActivity activity;

    public ShareClickListener(DocumentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DocumentDetailActivity this_ = this.activity;
        int DEFAULT_VALUE = DocumentDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Navigator.Launcher navigator = Navigator.Launcher;
        String url = this_.documentUrl;
        // The document must already be set even though only the URL is used; an unset mDocument
        // throws UninitializedPropertyAccessException and nothing opens.
        SettingEntity document = this_.mDocument;
        if (document == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDocument");
            throw null;
        }
        // The title is read but not passed on
        document.getTitle();
        // The URL is passed exactly as read from the activity, with no null or empty check here.
        navigator.openUrlInCustomTab(this_, url);
    }
}

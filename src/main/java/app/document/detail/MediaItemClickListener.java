/*
 * Click handler for one media row: it passes the row's URL, the clicked view and the position to
 * the adapter's item listener, then makes that position the selected one.
 */
package app.document.detail;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemClickListener implements View.OnClickListener {
    public final DocumentMediaAdapter adapter;
    public final String mediaUrl;
    public final int position;

    @Override
    public final void onClick(View view) {
        DocumentMediaAdapter this_ = this.adapter;
        String mediaUrl = this.mediaUrl;
        int position = this.position;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ItemActionListener itemActionListener = this_.itemActionListener;
        if (itemActionListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            itemActionListener.onItemAction(mediaUrl, view, position);
        }
        this_.selectedPosition = position;
        // Redrawing every row lets the old selection lose its highlight as the new one gains it;
        // moving from 0 to 3 rebinds both rows.
        this_.notifyDataSetChanged();
    }

    public MediaItemClickListener(DocumentMediaAdapter adapter, String mediaUrl, int position) {
        super();
        this.adapter = adapter;
        this.mediaUrl = mediaUrl;
        this.position = position;
    }
}

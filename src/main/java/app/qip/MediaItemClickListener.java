/*
 * Forwards a tap on a media thumbnail to the adapter's ItemActionListener, passing no item, the
 * tapped view and the holder's current adapter position. With no listener set, the tap is ignored.
 */
package app.qip;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;

    public final MediaAdapter.MediaViewHolder holder;

    public MediaItemClickListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");

        ItemActionListener itemActionListener = adapter.itemActionListener;
        if (itemActionListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's row has
            // been removed or is not yet laid out, so the listener can receive -1.
            itemActionListener.onItemAction(null, view, holder.getAdapterPosition());
        }
    }
}

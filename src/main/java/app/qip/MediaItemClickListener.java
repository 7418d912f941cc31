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
        MediaAdapter this$0 = this.adapter;
        MediaAdapter.MediaViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");

        ItemActionListener itemActionListener = this$0.itemActionListener;
        if (itemActionListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            itemActionListener.onItemAction(null, view, holder.getAdapterPosition());
        }
    }
}

/*
 * Forwards a tap on a program detail row to ProgramDetailAdapter's ItemActionListener with the
 * item at the holder's current position and the tapped view.
 */
package app.program.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramItemClickListener implements View.OnClickListener {
    public final ProgramDetailAdapter adapter;
    public final ProgramDetailAdapter.ProgramViewHolder holder;

    public ProgramItemClickListener(ProgramDetailAdapter adapter, ProgramDetailAdapter.ProgramViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        ItemActionListener mActionListener = adapter.itemActionListener;
        // This check throws when no listener is set instead of skipping the tap, so the adapter
        // must be given a listener before rows are tapped.
        Intrinsics.checkNotNull(mActionListener);
        Object item = adapter.getItems().get(holder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(view, "it");
        mActionListener.onItemAction(item, view, holder.getAdapterPosition());
    }
}

/*
 * Forwards a tap on a row's delete button to the adapter's shared ItemActionListener, handing over
 * the item, the tapped view and the holder's adapter position.
 */
package app.incident.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class IncidentDeleteClickListener implements View.OnClickListener {
    public final IncidentListAdapter adapter;
    public final IncidentListAdapter.IncidentViewHolder holder;

    public IncidentDeleteClickListener(IncidentListAdapter adapter, IncidentListAdapter.IncidentViewHolder holder) {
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
        // Nothing is sent when no listener is set or when the holder reports
        // RecyclerView.NO_POSITION (-1), which would make the adapterItems lookup below throw.
        if (mActionListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Object item = adapter.adapterItems.get(holder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // Passing the tapped view through lets the shared listener tell this button apart from
            // the row click.
            mActionListener.onItemAction(item, view, holder.getAdapterPosition());
        }
    }
}

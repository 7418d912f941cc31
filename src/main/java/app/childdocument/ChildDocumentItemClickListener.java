/*
 * Turns a click on a document row into an onItemAction call on the adapter's listener, passing the
 * row's item, the clicked view and action code 0.
 */
package app.childdocument;

import android.view.View;

import app.common.recycler.ItemActionListener;

/**
 * Handle OnClick event for item of recycler_view
 *
 * @param [holder] is use to get item from model
 */
public final class ChildDocumentItemClickListener implements View.OnClickListener {
    public final ChildDocumentAdapter adapter;
    public final ChildDocumentAdapter.ChildDocumentViewHolder holder;

    public ChildDocumentItemClickListener(ChildDocumentAdapter adapter, ChildDocumentAdapter.ChildDocumentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(
        View it
    ) {
        ItemActionListener adapterListener = this.adapter.itemActionListener;
        // The position is read at click time rather than captured at bind time, so the item stays
        // in step with the row after the list shifts.
        Object item = this.adapter.adapterItems.get(this.holder.getAdapterPosition());
        adapterListener.onItemAction(
            item,
            it,
            0
        );
    }
}

/*
 * Forwards a delete tap on a report row to the adapter's item action listener, passing the item,
 * the tapped view and the position.
 */
package app.listener.temperature;

import android.view.View;

public final class ReportDeleteClickListener implements View.OnClickListener {

    private final ReportAdapter adapter;
    private final ReportAdapter.ViewHolder holder;

    public ReportDeleteClickListener(ReportAdapter adapter, ReportAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns NO_POSITION (-1) while the holder has no current position, so
        // such taps are dropped.
        if (adapter.itemActionListener != null && holder.getAdapterPosition() >= 0) {
            adapter.itemActionListener.onItemAction(
                    adapter.adapterItems.get(holder.getAdapterPosition()),
                    view, holder.getAdapterPosition()
            );
        }
    }
}

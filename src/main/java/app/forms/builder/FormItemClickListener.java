/*
 * Forwards a row click to the adapter's ItemActionListener along with the clicked item, the view
 * and the position.
 */
package app.forms.builder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.recycler.ItemActionListener;

public final class FormItemClickListener implements View.OnClickListener {
    public final FormBuilderAdapter adapter;
    public final FormBuilderAdapter.FormViewHolder holder;

    @Override
    public final void onClick(View view) {
        FormBuilderAdapter formBuilderAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        ItemActionListener itemActionListener = formBuilderAdapter.itemActionListener;
        if (itemActionListener != null) {
            // The position is read from the holder when the click happens, not when the row is
            // bound, so a recycled or moved row reports the item it shows now.
            Object obj = formBuilderAdapter.adapterItems.get(viewHolder.getAdapterPosition());
            itemActionListener.onItemAction(obj, view, viewHolder.getAdapterPosition());
        }
    }

    public FormItemClickListener(FormBuilderAdapter formBuilderAdapter, FormBuilderAdapter.FormViewHolder formViewHolder) {
        this.adapter = formBuilderAdapter;
        this.holder = formViewHolder;
    }
}

/*
 * Click handler that ReflectionsAdapter.ViewHolder creates for each row. On a tap it reads the
 * holder's current adapter position and forwards the matching reflection, the row view and that
 * position to the adapter's ItemActionListener.
 */
package app.staff.reflections;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class ReflectionItemClickListener implements View.OnClickListener {
    public final ReflectionsAdapter adapter;
    public final ReflectionsAdapter.ViewHolder holder;
    public final View itemView;

    public ReflectionItemClickListener(ReflectionsAdapter reflectionsAdapter, ReflectionsAdapter.ViewHolder viewHolder, View view) {
        this.adapter = reflectionsAdapter;
        this.holder = viewHolder;
        this.itemView = view;
    }

    @Override 
    public final void onClick(View view) {
        ItemActionListener listener = adapter.itemActionListener;
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or rebound, so
        // the range check drops such taps. A null listener also drops them.
        if (listener != null && position >= 0 && position < adapter.adapterItems.size()) {
            listener.onItemAction(adapter.adapterItems.get(position), itemView, position);
        }
    }
}

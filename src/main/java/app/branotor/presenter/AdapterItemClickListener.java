package app.branotor.presenter;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final BranoTorAdapter adapter;
    public final BranoTorAdapter.ViewHolder holder;

    @Override
    public final void onClick(View v)
    {
        BranoTorAdapter adapter = this.adapter;
        BranoTorAdapter.ViewHolder holder = this.holder;
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            Object item = adapter.items.get(holder.m());
            listener.onItemAction(item, v, holder.m());
        }

    }

    public AdapterItemClickListener(BranoTorAdapter adapter, BranoTorAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

package app.incident.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseRecyclerAdapter;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class IncidentItemClickListener implements View.OnClickListener {
    public final IncidentListAdapter adapter;
    public final IncidentListAdapter.IncidentViewHolder holder;

    public IncidentItemClickListener(IncidentListAdapter adapter, IncidentListAdapter.IncidentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.e(adapter, "this$0");
        Intrinsics.e(holder, "this$1");
        ItemActionListener mActionListener = adapter.listener;
        if (mActionListener != null) {
            Object item = adapter.items.get(holder.m());
            Intrinsics.d(view, "it");
            mActionListener.onItemAction(item, view, holder.m());
        }
    }
}

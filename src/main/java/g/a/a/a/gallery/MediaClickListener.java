package g.a.a.a.gallery;

import android.view.View;

import app.common.recycler.ItemActionListener;

import app.shared.core.base.adapter.BaseRecyclerAdapter;

import n.o.c.h_2;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public MediaClickListener(MediaAdapter mediaAdapter) {
        adapter = mediaAdapter;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter baseRecyclerAdapter = adapter;
        h_2.e(baseRecyclerAdapter, "this$0");
        ItemActionListener itemActionListener = baseRecyclerAdapter.itemActionListener;
        h_2.c(itemActionListener);
        h_2.d(view, "it");
        itemActionListener.onItemAction(null, view, 0);
    }
}

package app.sell.popup;

import android.view.View;

import app.common.recycler.ItemActionListener;

import n.o.c.h_2;

public final class AddMediaClickListener implements View.OnClickListener {
    public final SellMediaAdapter adapter;

    public AddMediaClickListener(SellMediaAdapter sellMediaAdapter) {
        adapter = sellMediaAdapter;
    }

    @SuppressWarnings({"NullableProblems", "unused"})
    @Override
    public final void onClick(View view) {
        SellMediaAdapter sellMediaAdapter = adapter;
        h_2.e(sellMediaAdapter, "this$0");
        ItemActionListener itemActionListener = sellMediaAdapter.listener;
        h_2.c(itemActionListener);
        h_2.d(view, "it");
        itemActionListener.onItemAction(null, view, -1);
    }
}

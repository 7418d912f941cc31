/*
 * Handles taps on a row's add button by passing them to the adapter's item action listener.
 */
package g.a.a.a.gallery;

import android.view.View;

import app.common.recycler.ItemActionListener;

import app.mvvm.ui.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;

    public MediaClickListener(MediaAdapter mediaAdapter) {
        adapter = mediaAdapter;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter baseRecyclerAdapter = adapter;
        Intrinsics.checkNotNullParameter(baseRecyclerAdapter, "this$0");
        ItemActionListener itemActionListener = baseRecyclerAdapter.itemActionListener;
        Intrinsics.checkNotNull(itemActionListener);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The call carries no item and always position 0, whichever row was tapped; only the view
        // identifies where the tap came from.
        itemActionListener.onItemAction(null, view, 0);
    }
}

/*
 * Click listener for one shift row. It forwards the row's entry, the clicked view and the row
 * position to the adapter's itemActionListener, if one is set.
 */
package app.roster.ui;

import android.view.View;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.HomePopupEntity;
import kotlin.jvm.internal.Intrinsics;

public final class RosterItemClickListener implements View.OnClickListener {
    public final RosterAdapter adapter;
    public final HomePopupEntity roster;
    public final int position;

    @Override
    public final void onClick(View it) {
        BaseRecyclerAdapter adapter = this.adapter;
        HomePopupEntity roster = this.roster;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(roster, "$roster");
        // Read when the click happens, so a listener set after the row was bound is still used.
        // With none set, the click is ignored.
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            listener.onItemAction(roster, it, position);
        }
    }

    public RosterItemClickListener(RosterAdapter adapter, HomePopupEntity roster, int position) {
        this.adapter = adapter;
        this.roster = roster;
        this.position = position;
    }
}

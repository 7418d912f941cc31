/*
 * Forwards a click on the member list's add button to the adapter's item action listener with no
 * item and position 0; without a listener the click is ignored.
 */
package app.reflection.addreflection;

import android.view.View;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

public final class MemberItemClickListener implements View.OnClickListener {

    public final MemberAdapter adapter;

    public MemberItemClickListener(MemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        BaseRecyclerAdapter adapter = this.adapter;
        ItemActionListener listener = adapter.itemActionListener;
        if (listener != null) {
            listener.onItemAction(null, it, 0);
        }
    }
}

/*
 * Forwards a click on a sytalio row's name to the adapter's ItemActionListener. It passes the
 * row's UserEntity, the clicked view and the holder's current adapter position.
 */
package g.a.a.a.w1.nappyreport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import app.common.recycler.ItemActionListener;

public final class SytalioItemClickListener implements View.OnClickListener {

    public final SytalioAdapter adapter;

    public final SytalioAdapter.SytalioViewHolder holder;

    public SytalioItemClickListener(SytalioAdapter sytalioAdapter, SytalioAdapter.SytalioViewHolder sytalioViewHolder) {
        this.adapter = sytalioAdapter;
        this.holder = sytalioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SytalioAdapter sytalioAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // The position is read at click time, so the right entry is found after rows move. The
        // entry is fetched even when no listener is set.
        UserEntity userEntity = (UserEntity) sytalioAdapter.adapterItems.get(viewHolder.getAdapterPosition());
        ItemActionListener itemActionListener = sytalioAdapter.itemActionListener;
        if (itemActionListener != null) {
            itemActionListener.onItemAction(userEntity, view, viewHolder.getAdapterPosition());
        }
    }
}

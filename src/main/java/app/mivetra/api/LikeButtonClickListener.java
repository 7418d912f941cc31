/*
 * Like icon handler for a comment row. It sends the row's current item, the clicked view and the
 * adapter position to the adapter's ItemActionListener, and does nothing when no listener is set.
 */
package app.mivetra.api;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class LikeButtonClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;

    public final CommentAdapter.CommentViewHolder holder;

    @Override
    public  final void onClick(View view)
{

        CommentAdapter commentAdapter =adapter;

        CommentAdapter.CommentViewHolder viewHolder=holder;

        ItemActionListener listener= commentAdapter.itemActionListener;

        if (listener!=null)

        {

            // The position is looked up at click time, so a recycled holder acts on the item it
            // shows now.
            Object item =commentAdapter.adapterItems.get(viewHolder.getAdapterPosition());

            listener.onItemAction(item,view, viewHolder.getAdapterPosition());

        }

    }

    public LikeButtonClickListener(CommentAdapter adapter, CommentAdapter.CommentViewHolder holder)
    {
        this.adapter=adapter;

        this.holder=holder;

    }

}

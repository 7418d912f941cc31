/*
 * Delete button handler for a comment row. For rows that are not selected, it forwards the row's
 * item, the clicked view and the adapter position to the adapter's ItemActionListener. It does
 * nothing when no listener is set.
 */
package app.mivetra.api;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.common.recycler.ItemActionListener;

public final class DeleteClickListener implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder holder;

    public final CommentAdapter adapter;

    @Override
    public  final void onClick(View view)
    {

        CommentAdapter.CommentViewHolder viewHolder=this.holder;

        CommentAdapter commentAdapter =adapter;

        ConstraintLayout container=viewHolder.container;

        // a selected row belongs to another user and cannot be deleted
        if (!container.isSelected())

        {

            ItemActionListener listener=commentAdapter.itemActionListener;

            if (listener!=null)

            {
                List items= commentAdapter.adapterItems;

                // The position is read at click time rather than at bind time, so the item matches
                // the row's current place in the list.
                Object item=items.get(viewHolder.getAdapterPosition());

                listener.onItemAction(item, view, viewHolder.getAdapterPosition());

            }

        }

    }

    public DeleteClickListener(CommentAdapter.CommentViewHolder holder, CommentAdapter adapter)
    {

        this.holder=holder;

        this.adapter=adapter;
    }
}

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

        CommentAdapter.CommentViewHolder ABCViewHolderINSTANCE=this.holder;

        CommentAdapter AbstractArrayAdapterINSTANCE =adapter;

        ConstraintLayout ConstraintLayoutINSTANCE=ABCViewHolderINSTANCE.container;

        // a selected row belongs to another user and cannot be deleted
        if (!ConstraintLayoutINSTANCE.isSelected())

        {

            ItemActionListener ItemActionListenerINSTANCE=AbstractArrayAdapterINSTANCE.itemActionListener;

            if (ItemActionListenerINSTANCE!=null)

            {
                List CollectioNINSTANCE= AbstractArrayAdapterINSTANCE.adapterItems;

                Object OBJECTINSTANCE=CollectioNINSTANCE.get(ABCViewHolderINSTANCE.getAdapterPosition());

                ItemActionListenerINSTANCE.onItemAction(OBJECTINSTANCE, view, ABCViewHolderINSTANCE.getAdapterPosition());

            }

        }

    }

    public DeleteClickListener(CommentAdapter.CommentViewHolder ABCViewHolderINSTANCE, CommentAdapter AbstractArrayAdapterINSTANCE)
    {

        this.holder=ABCViewHolderINSTANCE;

        this.adapter=AbstractArrayAdapterINSTANCE;
    }
}

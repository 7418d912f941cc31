package app.mivetra.api;

import android.view.View;

import app.common.recycler.ItemActionListener;

public final class LikeTextClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;

    public final CommentAdapter.CommentViewHolder holder;

    @Override
    public final void onClick(View view)
{

        CommentAdapter CommentAdapterINSTANCE= adapter;

        CommentAdapter.CommentViewHolder BBAbstractActivityINSTANCE=holder;

      ItemActionListener ItemActionListenerINSTANCE  = CommentAdapterINSTANCE.itemActionListener;

        if (ItemActionListenerINSTANCE!=null)

        {

            Object OBJECTINSTANCE =CommentAdapterINSTANCE.adapterItems.get(BBAbstractActivityINSTANCE.getAdapterPosition());

            ItemActionListenerINSTANCE.onItemAction(OBJECTINSTANCE, view, BBAbstractActivityINSTANCE.getAdapterPosition());

        }

    }

    public LikeTextClickListener(CommentAdapter CommentAdapterINSTANCE, CommentAdapter.CommentViewHolder BBAbstractActivityINSTANCE)
    {this.adapter=CommentAdapterINSTANCE;
        this.holder=BBAbstractActivityINSTANCE;
    }

}

package app.board.list;

import android.view.View;

import n.o.c.h_2;

public final class HolderEditClickListener implements
        View.OnClickListener {

    public final BoardListAdapter.BoardViewHolder holder;

    public HolderEditClickListener(BoardListAdapter.BoardViewHolder boardViewHolder) {
        this.holder = boardViewHolder;
    }

    @Override
    public final void onClick(View view) {

        BoardListAdapter.BoardViewHolder boardViewHolder = HolderEditClickListener.this.holder;
        h_2.e(boardViewHolder, "this$0");
        h_2.d(view, "it");
        boardViewHolder.onClick(view);
    }
}

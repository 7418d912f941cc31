package app.board.list;

import android.view.View;

import n.o.c.h_2;

public final class HolderItemClickListener implements
        View.OnClickListener {

    public final BoardListAdapter.BoardViewHolder holder;

    public HolderItemClickListener(BoardListAdapter.BoardViewHolder boardViewHolder) {
        this.holder = boardViewHolder;
    }

    @Override
    public final void onClick(View view) {

        BoardListAdapter.BoardViewHolder boardViewHolder = HolderItemClickListener.this.holder;
        h_2.e(boardViewHolder, "this$0");
        h_2.d(view, "it");
        boardViewHolder.onClick(view);
    }
}

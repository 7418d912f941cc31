/*
 * Click listener for a whole board row. It forwards the tap to the row holder's onClick, which
 * reports the board and the tapped view to the item action listener.
 */
package app.board.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HolderItemClickListener implements
        View.OnClickListener {

    public final BoardListAdapter.BoardViewHolder holder;

    public HolderItemClickListener(BoardListAdapter.BoardViewHolder boardViewHolder) {
        this.holder = boardViewHolder;
    }

    @Override
    public final void onClick(View view) {

        BoardListAdapter.BoardViewHolder boardViewHolder = HolderItemClickListener.this.holder;
        Intrinsics.checkNotNullParameter(boardViewHolder, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The row's root view is passed on, so the receiver can tell this tap from an edit-button
        // tap.
        boardViewHolder.onClick(view);
    }
}

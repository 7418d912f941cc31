/*
 * Click listener for the edit button of a board row. It forwards the tap to the row holder's
 * onClick, which reports the board and the tapped view to the item action listener.
 */
package app.board.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HolderEditClickListener implements
        View.OnClickListener {

    public final BoardListAdapter.BoardViewHolder holder;

    public HolderEditClickListener(BoardListAdapter.BoardViewHolder boardViewHolder) {
        this.holder = boardViewHolder;
    }

    @Override
    public final void onClick(View view) {

        BoardListAdapter.BoardViewHolder boardViewHolder = HolderEditClickListener.this.holder;
        Intrinsics.checkNotNullParameter(boardViewHolder, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Passing the button itself lets the receiver tell an edit tap from a tap on the whole
        // row.
        boardViewHolder.onClick(view);
    }
}

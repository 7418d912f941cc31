/*
 * Forwards a click on a board card to the adapter's item action listener, passing the card at the
 * holder's current position, the clicked view and action code 0.
 */
package app.board.details;

import android.view.View;

import au.com.dortelio.entity.BoardEntity;

import java.util.List;

public final class BoardItemClickListener implements View.OnClickListener {
    public final BoardListAdapter adapter;
    public final BoardListAdapter.BoardItemViewHolder holder;
    public final View itemView;

    public BoardItemClickListener(BoardListAdapter boardListAdapter, BoardListAdapter.BoardItemViewHolder boardItemViewHolder, View itemView) {
        this.adapter = boardListAdapter;
        this.holder = boardItemViewHolder;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        BoardListAdapter boardListAdapter = this.adapter;
        BoardListAdapter.BoardItemViewHolder boardItemViewHolder = this.holder;
        View itemView = this.itemView;
        List<BoardEntity> list = boardListAdapter.boardList;
        // The position is read at click time rather than captured at bind time, so it stays right
        // after cards are dragged and reordered.
        boardListAdapter.itemClick.onItemAction(list.get(boardItemViewHolder.getAdapterPosition()), itemView, 0);
    }
}

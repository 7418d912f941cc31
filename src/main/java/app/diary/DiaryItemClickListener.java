/*
 * Click handler for a diary row that forwards the tapped item to the adapter's ItemActionListener.
 * It keeps both the adapter and the holder so the item can be looked up when the click happens.
 */
package app.diary;

import android.view.View;

import app.common.recycler.ItemActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryItemClickListener implements View.OnClickListener {
    public final DiaryAdapter adapter;
    public final DiaryAdapter.DiaryViewHolder holder;

    public DiaryItemClickListener(DiaryAdapter diaryAdapter, DiaryAdapter.DiaryViewHolder diaryViewHolder) {
        this.adapter = diaryAdapter;
        this.holder = diaryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiaryAdapter diaryAdapter = this.adapter;
        DiaryAdapter.DiaryViewHolder diaryViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(diaryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(diaryViewHolder, "this$1");
        ItemActionListener itemActionListener = diaryAdapter.itemActionListener;
        if (itemActionListener != null) {
            // The position is read at click time, not bind time, so it follows any inserts and
            // removals made after the row was bound.
            Object item = diaryAdapter.adapterItems.get(diaryViewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(view, "it");
            // A fixed action code of 0 is passed here instead of the row position.
            itemActionListener.onItemAction(item, view, 0);
        }
    }
}

/*
 * Flips the selected flag of a single non-header entry in OutcomeHeaderAdapter when its item part
 * is clicked, then redraws only that row. Unlike the header handler, it leaves all other entries
 * unchanged.
 */
package app.outcome;

import android.view.View;

import au.com.dortelio.entity.OutcomeEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final OutcomeHeaderAdapter.OutcomeViewHolder holder;

    public final OutcomeHeaderAdapter adapter;

    @Override
    public final void onClick(View view) {
        OutcomeHeaderAdapter.OutcomeViewHolder outcomeViewHolder = this.holder;
        OutcomeHeaderAdapter outcomeHeaderAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(outcomeViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(outcomeHeaderAdapter, "this$1");
        // A position of -1 means the holder is not bound to an item right now. The click is then
        // ignored, so adapterItems is never read at an out-of-range index.
        if (outcomeViewHolder.getAdapterPosition() >= 0) {
            Object item = outcomeHeaderAdapter.adapterItems.get(outcomeViewHolder.getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
            OutcomeEntity outcomeEntity = (OutcomeEntity) item;
            outcomeEntity.setSelected(!outcomeEntity.isSelected());
            outcomeHeaderAdapter.notifyItemChanged(outcomeViewHolder.getAdapterPosition());
        }
    }

    public ItemClickListener(OutcomeHeaderAdapter.OutcomeViewHolder outcomeViewHolder, OutcomeHeaderAdapter outcomeHeaderAdapter) {
        this.holder = outcomeViewHolder;
        this.adapter = outcomeHeaderAdapter;
    }
}

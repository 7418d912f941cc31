/*
 * Click handler for an OutcomeAdapter row. It flips the selected flag of the entity at the
 * holder's current position and asks the adapter to rebind that row, which redraws its checkbox
 * from the entity.
 */
package app.outcome;

import android.view.View;

import au.com.dortelio.entity.OutcomeEntity;

import kotlin.jvm.internal.Intrinsics;

public final class SelectItemClickListener implements View.OnClickListener {
    public final OutcomeAdapter adapter;

    public final OutcomeAdapter.ItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        OutcomeAdapter outcomeAdapter = this.adapter;
        OutcomeAdapter.ItemViewHolder itemViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(outcomeAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemViewHolder, "this$1");
        // -1 is RecyclerView's no-position value for a holder not bound to an item, and returning
        // here avoids an out-of-range get.
        if (itemViewHolder.getAdapterPosition() == -1) return;
        Object item = outcomeAdapter.adapterItems.get(itemViewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
        OutcomeEntity outcomeEntity = (OutcomeEntity) item;
        outcomeEntity.setSelected(!outcomeEntity.isSelected());
        outcomeAdapter.notifyItemChanged(itemViewHolder.getAdapterPosition());
    }

    public SelectItemClickListener(OutcomeAdapter outcomeAdapter, OutcomeAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = outcomeAdapter;
        this.holder = itemViewHolder;
    }
}

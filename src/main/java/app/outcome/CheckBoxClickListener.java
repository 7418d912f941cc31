/*
 * Flips the checkbox in an OutcomeAdapter2 row and stores the new state in that row's
 * OutcomeEntity. The click handler flips the checkbox view first, then copies its checked state
 * into the entity at the holder's current adapter position. Last, it asks the adapter to rebind
 * that row.
 */
package app.outcome;

import android.view.View;
import android.widget.CheckBox;

import au.com.dortelio.entity.OutcomeEntity;

import app.resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final OutcomeAdapter2 adapter;

    /**
     * The holder's position and item view are read when the click happens, not at construction, so
     * the handler follows the row after items move.
     */
    public final OutcomeAdapter2.OutcomeHolder holder;

    @Override
    public final void onClick(View view) {
        OutcomeAdapter2 phoenixCupAdapter = this.adapter;
        OutcomeAdapter2.OutcomeHolder outcomeHolder = this.holder;
        Intrinsics.checkNotNullParameter(phoenixCupAdapter, "this$0");
        Intrinsics.checkNotNullParameter(outcomeHolder, "this$1");
        Object obj = phoenixCupAdapter.adapterItems.get(outcomeHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        ((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).setChecked(!((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).isChecked());
        outcomeEntity.setSelected(((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).isChecked());
        phoenixCupAdapter.notifyItemChanged(outcomeHolder.getAdapterPosition());
    }

    public CheckBoxClickListener(OutcomeAdapter2 phoenixCupAdapter, OutcomeAdapter2.OutcomeHolder outcomeHolder) {
        this.adapter = phoenixCupAdapter;
        this.holder = outcomeHolder;
    }
}

package app.outcome;

import android.view.View;
import android.widget.CheckBox;

import au.com.dortelio.entity.OutcomeEntity;

import app.resources.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final PhoenixCupAdapter adapter;

    public final PhoenixCupAdapter.OutcomeHolder holder;

    @Override
    public final void onClick(View view) {
        PhoenixCupAdapter phoenixCupAdapter = this.adapter;
        PhoenixCupAdapter.OutcomeHolder outcomeHolder = this.holder;
        Intrinsics.checkNotNullParameter(phoenixCupAdapter, "this$0");
        Intrinsics.checkNotNullParameter(outcomeHolder, "this$1");
        Object obj = phoenixCupAdapter.items.get(outcomeHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        ((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).setChecked(!((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).isChecked());
        outcomeEntity.setSelected(((CheckBox) outcomeHolder.itemView.findViewById(ViewIds.item_phoenix_cup_cb)).isChecked());
        phoenixCupAdapter.notifyItemChanged(outcomeHolder.getAdapterPosition());
    }

    public CheckBoxClickListener(PhoenixCupAdapter phoenixCupAdapter, PhoenixCupAdapter.OutcomeHolder outcomeHolder) {
        this.adapter = phoenixCupAdapter;
        this.holder = outcomeHolder;
    }
}

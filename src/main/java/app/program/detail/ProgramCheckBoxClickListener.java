package app.program.detail;

import android.view.View;
import android.widget.CheckBox;

import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a program row's checkbox. It toggles the box and reports the row to the item
 * action listener.
 */
public final class ProgramCheckBoxClickListener implements View.OnClickListener {
    public final ProgramDetailAdapter adapter;
    public final ProgramDetailAdapter.ProgramViewHolder holder;

    public ProgramCheckBoxClickListener(ProgramDetailAdapter adapter, ProgramDetailAdapter.ProgramViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProgramDetailAdapter adapter = this.adapter;
        ProgramDetailAdapter.ProgramViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // Acts only when the adapter is selectable. An item already checked in the data is never
        // toggled, so it cannot be unchecked here.
        if (adapter.selectable) {
            if (((BaseEntity) adapter.getItems().get(holder.getAdapterPosition())).isChecked()) return;
            CheckBox item_tv_btn_eva = holder.checkBox;
            item_tv_btn_eva.setChecked(!item_tv_btn_eva.isChecked());
            // A null listener throws here, after the checkbox has already flipped.
            ItemActionListener mActionListener = adapter.itemActionListener;
            Intrinsics.checkNotNull(mActionListener);
            mActionListener.onItemAction(adapter.getItems().get(holder.getAdapterPosition()), holder.checkBox, holder.getAdapterPosition());
        }
    }
}

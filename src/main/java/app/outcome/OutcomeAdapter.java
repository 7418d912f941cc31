/*
 * RecyclerView adapter that shows each OutcomeEntity as a thumbnail image with a checkbox,
 * inflated from item_kbc. Binding reads the entity's drawable resource id and its selected flag. A
 * click on the row's RelativeLayout goes through SelectItemClickListener, which flips the entity's
 * flag and asks for that row to be rebound, so the checkbox is redrawn from the entity.
 */
package app.outcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OutcomeAdapter extends BaseRecyclerAdapter {
    public OutcomeAdapter(List<OutcomeEntity> list) {
        setItems(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_kbc,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
        return new ItemViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        // Both the image and the checkbox are set on every bind because holders are reused for
        // other rows.
        itemViewHolder.thumbnail.setImageResource(outcomeEntity.getResId());
        itemViewHolder.checkBox.setChecked(outcomeEntity.isSelected());
    }

    /**
     * Looks up each row's views once and keeps them in fields, so binding does not search the
     * layout again.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;

        /**
         * The click listener keeps this holder rather than a fixed position, so the clicked row is
         * resolved at the moment of the click.
         */
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(OutcomeAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(ViewIds.item_kbc_cb);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.item_kbc_cb");
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = view.findViewById(ViewIds.item_kbc_imv_thumb);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.item_kbc_imv_thumb");
            this.thumbnail = (ImageView) findViewById2;
            ((RelativeLayout) view.findViewById(ViewIds.item_kbc_rl)).setOnClickListener(
                    new SelectItemClickListener(OutcomeAdapter.this, this));
        }
    }
}

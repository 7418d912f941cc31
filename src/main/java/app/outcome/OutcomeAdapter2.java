/*
 * Recycler adapter that lists OutcomeEntity items passed in by an activity. Each row shows a
 * title, a description, an icon and a selection checkbox, taken from the item_phoenix_cup layout.
 * onCreateViewHolder inflates the row and builds an OutcomeHolder, which looks up its child views
 * once. OutcomeHolder also attaches a CheckBoxClickListener to the whole row, giving it this
 * adapter and the holder. onBindViewHolder then fills those views from the item at the bound
 * position.
 */
package app.outcome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OutcomeAdapter2 extends BaseRecyclerAdapter {
    public OutcomeAdapter2(final BaseActivity act, final List<OutcomeEntity> items) {
        Intrinsics.checkNotNullParameter(act, "act");
        // The activity is set as the adapter context, and the list becomes adapterItems, which
        // binding reads by position.
        this.setContext(act);
        this.setItems(items);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final OutcomeHolder outcomeHolder;
        final OutcomeEntity outcomeEntity;
        // The cast requires every holder to come from onCreateViewHolder below, which only creates
        // OutcomeHolder.
        Intrinsics.checkNotNullParameter(outcomeHolder = (OutcomeHolder)viewHolder, "holder");
        outcomeEntity = (OutcomeEntity)this.adapterItems.get(n);
        Intrinsics.checkNotNullExpressionValue(outcomeEntity, "adapterItems[position]");
        final OutcomeEntity outcomeEntity2 = outcomeEntity;
        // Every field is set on each bind because holders are recycled; an unset field would show
        // the previous row's data.
        outcomeHolder.titleText.setText(outcomeEntity2.getOutcome());
        outcomeHolder.descriptionText.setText(outcomeEntity2.getDescription());
        // getResId is used as a drawable resource id for the icon.
        outcomeHolder.iconView.setImageResource(outcomeEntity2.getResId());
        // The checkbox mirrors the entity's selected flag, so selection state lives in the entity,
        // not in the view.
        outcomeHolder.selectedBox.setChecked(outcomeEntity2.isSelected());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int n) {
        final View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_phoenix_cup, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new OutcomeHolder(view);
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById lookups.
     */
    public final class OutcomeHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView descriptionText;
        public final ImageView iconView;
        public final CheckBox selectedBox;

        public OutcomeHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup is checked for null, so a layout missing any of these ids fails here
            // when the holder is created.
            final CustomClickTextView customClickTextView = (CustomClickTextView)view.findViewById(ViewIds.item_phoenix_cup_tv_title);
            Intrinsics.checkNotNullExpressionValue((Object)customClickTextView, "view.item_phoenix_cup_tv_title");
            this.titleText = customClickTextView;
            final CustomTextView customTextView = (CustomTextView)view.findViewById(ViewIds.item_phoenix_cup_tv_des);
            Intrinsics.checkNotNullExpressionValue((Object)customTextView, "view.item_phoenix_cup_tv_des");
            this.descriptionText = customTextView;
            final ImageView imageView = (ImageView)view.findViewById(ViewIds.item_phoenix_cup_imv);
            Intrinsics.checkNotNullExpressionValue((Object)imageView, "view.item_phoenix_cup_imv");
            this.iconView = imageView;
            final CheckBox checkBox = (CheckBox)view.findViewById(ViewIds.item_phoenix_cup_cb);
            Intrinsics.checkNotNullExpressionValue((Object)checkBox, "view.item_phoenix_cup_cb");
            this.selectedBox = checkBox;
            // The whole row is clickable, not just the checkbox. The listener receives this
            // adapter and this holder.
            view.setOnClickListener((View.OnClickListener)new CheckBoxClickListener(OutcomeAdapter2.this, this));
        }
    }
}

/*
 * RecyclerView adapter for a grouped outcome list in which header entries and item entries share
 * one row layout, item_learning_outcome. Binding shows either the header part (group title and
 * checkbox) or the item part (outcome text, checkbox and an achievement badge), chosen by
 * isHeaderObject. A click on the item part goes to ItemClickListener, which flips one entry. A
 * click on the header part goes to HeaderClickListener, which flips the header and copies its
 * state to every entry with the same primary id. Both listeners change entries in adapterItems and
 * then notify this adapter, so the next bind draws the new state.
 */
package app.outcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.kindalin.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.mvvm.ui.BaseRecyclerAdapter;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

public final class OutcomeHeaderAdapter extends BaseRecyclerAdapter {
    /**
     * Display mode fixed at construction. Mode 6 shows an item's tag as "#tag" instead of its
     * outcome text, and every other value shows the trimmed outcome string.
     */
    public final int mode;

    public OutcomeHeaderAdapter(Context context, List<OutcomeEntity> list, int mode) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // The context is kept because binding needs it for color and string resources.
        setContext(context);
        this.mode = mode;
        setItems(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = TextHelper.inflateLayout(viewGroup, "parent", R.layout.item_learning_outcome,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
        return new OutcomeViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String achievedLabel;
        OutcomeViewHolder outcomeViewHolder = (OutcomeViewHolder) holder;
        Intrinsics.checkNotNullParameter(outcomeViewHolder, "holder");
        Object obj = this.adapterItems.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        // Header rows hide the item part and return early, so the text and badge code below runs
        // only for non-header entries.
        if (outcomeEntity.isHeaderObject()) {
            outcomeViewHolder.itemLayout.setVisibility(View.GONE);
            outcomeViewHolder.headerLayout.setVisibility(View.VISIBLE);
            outcomeViewHolder.headerText.setText(outcomeEntity.getPrimary());
            outcomeViewHolder.headerCheckBox.setChecked(outcomeEntity.isSelected());
            return;
        }
        // Both parts get an explicit visibility on every bind because a recycled holder may last
        // have shown the other kind of entry.
        outcomeViewHolder.headerLayout.setVisibility(View.GONE);
        outcomeViewHolder.itemLayout.setVisibility(View.VISIBLE);
        if (this.mode == 6) {
            TextView textView = outcomeViewHolder.outcomeText;
            // For example, a tag of "outdoor" is shown as "#outdoor".
            String format = String.format("#%s", Arrays.copyOf(new Object[]{
                    outcomeEntity.getTag()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
        } else {
            // Trimmed so leading or trailing whitespace in the stored outcome does not show in the
            // row.
            outcomeViewHolder.outcomeText.setText(outcomeEntity.getOutcomeString().trim());
        }
        outcomeViewHolder.itemCheckBox.setChecked(outcomeEntity.isSelected());
        // Made visible first and hidden again only for achieved 0, so a recycled holder that hid
        // the badge shows it again.
        outcomeViewHolder.achievedText.setVisibility(View.VISIBLE);
        int achieved = outcomeEntity.getAchieved();
        // Message for the null check that follows the locale-based format below.
        String str = "java.lang.String.format(locale, format, *args)";
        // The achieved count picks the badge: 0 hides it, 1 shows the working-towards text on
        // orange, and 2 shows the achieved text on green. Any other value, negatives included,
        // shows the achieved text plus the count on green.
        if (achieved != 0) {
            if (achieved == 1) {
                outcomeViewHolder.achievedText.setText(R.string.working_towards);
                TextView textView2 = outcomeViewHolder.achievedText;
                textView2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
            } else if (achieved != 2) {
                TextView textView3 = outcomeViewHolder.achievedText;
                // Locale.US keeps the count in ASCII digits whatever the device locale. For
                // example, achieved 3 gives the achieved string followed by " 3x".
                Locale locale = Locale.US;
                String string = getContext().getString(R.string.achieved);
                achievedLabel = String.format(locale, "%s %dx", Arrays.copyOf(new Object[]{
                        string,
                        Integer.valueOf(outcomeEntity.getAchieved())}, 2));
                Intrinsics.checkNotNullExpressionValue(achievedLabel, str);
                textView3.setText(achievedLabel);
                TextView textView4 = outcomeViewHolder.achievedText;
                textView4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            } else {
                outcomeViewHolder.achievedText.setText(R.string.achieved);
                TextView textView5 = outcomeViewHolder.achievedText;
                textView5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
            }
        } else {
            outcomeViewHolder.achievedText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's views. Every row carries both the header part and the item part, and
     * onBindViewHolder decides which one is visible.
     */
    public final class OutcomeViewHolder extends RecyclerView.ViewHolder {
        public TextView achievedText;
        public CheckBox headerCheckBox;
        public RelativeLayout headerLayout;
        public TextView headerText;
        public CheckBox itemCheckBox;
        public LinearLayout itemLayout;
        public TextView outcomeText;

        /**
         * Looks up each view once, then wires the item part to ItemClickListener and the header
         * part to HeaderClickListener. Both listeners keep this holder and read its position on
         * each click, so they stay correct after the row is rebound to another entry.
         */
        public OutcomeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(OutcomeHeaderAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(ViewIds.item_outcome_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.item_outcome_tv");
            this.outcomeText = (TextView) findViewById;
            View findViewById2 = view.findViewById(ViewIds.item_outcome_tv_header);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.item_outcome_tv_header");
            this.headerText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(ViewIds.item_outcome_rl_header);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.item_outcome_rl_header");
            this.headerLayout = (RelativeLayout) findViewById3;
            View findViewById4 = view.findViewById(ViewIds.item_outcome_ll);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.item_outcome_ll");
            this.itemLayout = (LinearLayout) findViewById4;
            View findViewById5 = view.findViewById(ViewIds.item_outcome_cb);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.item_outcome_cb");
            this.itemCheckBox = (CheckBox) findViewById5;
            View findViewById6 = view.findViewById(ViewIds.item_outcome_cb_header);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.item_outcome_cb_header");
            this.headerCheckBox = (CheckBox) findViewById6;
            View findViewById7 = view.findViewById(ViewIds.item_outcome_tv_achieved);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.item_outcome_tv_achieved");
            this.achievedText = (TextView) findViewById7;
            ((LinearLayout) view.findViewById(ViewIds.item_outcome_ll)).setOnClickListener(
                    new ItemClickListener(this, OutcomeHeaderAdapter.this));
            ((RelativeLayout) view.findViewById(ViewIds.item_outcome_rl_header)).setOnClickListener(
                    new HeaderClickListener(this, OutcomeHeaderAdapter.this));
        }
    }
}

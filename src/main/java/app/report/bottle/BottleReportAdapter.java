/*
 * Shows one row per ReportEntity with the child's avatar, name, a bottle-amount spinner and a note
 * field, and writes edits straight back into the entity objects held by the base adapter. Binding
 * copies entity values into the views. The listeners, attached once per view holder, copy spinner
 * and text changes back into the entity found at the holder's current adapter position. The shared
 * amounts list is both the spinner's choices and the basis for turning an amount into a spinner
 * index.
 */
package app.report.bottle;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.List;

public final class BottleReportAdapter extends BaseRecyclerAdapter {

    /**
     * Spinner choices: an empty entry at index 0, then 5, 10, … 500. That gives 101 entries, where
     * index i stands for amount i * 5.
     */
    public final List<String> amounts;

    public BottleReportAdapter(@NonNull Context ctx,
                               @NonNull ItemActionListener itemClick,
                               @Nullable List<ReportEntity> items) {
        super();
        setContext(ctx);
        setItems(items);
        this.itemActionListener = itemClick;

        amounts = new ArrayList<>();
        // The blank first entry means no amount; selecting it stores 0.
        amounts.add("");
        for (int i = 5; i <= 500; i += 5) {
            amounts.add(String.valueOf(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_bottle, parent, false);
        return new BottleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base adapter's items are untyped, so this cast assumes every item is a ReportEntity.
        final BottleViewHolder bottleHolder = (BottleViewHolder) holder;
        final ReportEntity item = (ReportEntity) getItems().get(position);

        UiUtils.INSTANCE.loadProcessedImage(getContext(), bottleHolder.avatarImage,
                item.getChildId(), "children", false);
        String content = item.getChild();
        // A "*" in the child's name marks an allergy
        if (content.contains("*")) {
            String replacement = "";
            // The marker is removed only from the local copy shown on screen; the entity's child
            // value still contains it.
            content = content.replace("*", replacement);
            bottleHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_allergy, 0);
        } else {
            // Rows are recycled, so the allergy icon must be cleared here or it would carry over
            // from a previously bound child.
            bottleHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        bottleHolder.nameText.setText(content);
        // Setting the text fires the TextWatcher attached in the holder, which writes the note
        // back into the entity.
        bottleHolder.noteEdit.setText(item.getNote());
        // Maps amount to index: 35 / 5 = 7, and amounts[7] is "35"; 0 selects the blank entry.
        // Integer division drops remainders, so 37 also selects index 7.
        bottleHolder.bottleSpinner.setSelection(item.getAmount() / 5);
    }

    public final class BottleViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ImageView avatarImage;

        public Spinner bottleSpinner;

        public EditText noteEdit;

        /**
         * Runs once per created row, not per bind, so the spinner adapter and both listeners go
         * here; they look up the row's entity only when they fire.
         */
        BottleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_report_tv_name);
            avatarImage = itemView.findViewById(R.id.item_report_imv_avatar);
            bottleSpinner = itemView.findViewById(R.id.item_report_bottle_spn);
            noteEdit = itemView.findViewById(R.id.item_report_bottle_edt_note);

            final Context context = getContext();

            // Every row's spinner shows the same amounts list through its own ArrayAdapter.
            final Spinner spinner = bottleSpinner;
            final List<String> dataList = amounts;
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_spn_bottle, dataList);
            spinner.setAdapter(adapter);
            Drawable drawable = spinner.getBackground();
            // SRC_ATOP keeps the background drawable's shape and replaces its colour with the
            // primary colour.
            drawable.setColorFilter(context.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

            bottleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view,
                                           int position,
                                           long id) {
                    // Skips selection events while the holder has no valid position, such as
                    // RecyclerView's NO_POSITION (-1).
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < getItems().size()) {
                        ReportEntity item = (ReportEntity) getItems().get(getAdapterPosition());
                        // Uses the selected string rather than the position: "25" parses to 25,
                        // and the blank entry stores 0.
                        final String str = bottleSpinner.getSelectedItem().toString();
                        if (!str.trim().isEmpty()) {
                            item.setAmount(
                                    Integer.parseInt(str.trim()));
                        } else {
                            item.setAmount(0);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // No-op
                }
            });

            noteEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No-op
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the full current text into the note on every change, so the entity
                    // always holds what is shown.
                    ReportEntity item = (ReportEntity) getItems().get(getAdapterPosition());
                    item.setNote(noteEdit.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // No-op
                }
            });
        }
    }
}

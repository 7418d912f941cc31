/*
 * Binds checklist entities to rows whose title, checkbox and text field are shown, hidden and
 * filled according to each item's answer type. Every holder gets a text watcher and a
 * checked-change listener when it is created, and these write user edits back into the same
 * adapterItems list that binding reads. After a text edit, checkComplete scans the whole list and
 * tells the ValueChangedListener when nothing blocks completion. Binding reads the context stored
 * by onCreateViewHolder, so holders must be created before they are bound.
 */
package app.checklist;

import android.text.util.Linkify;
import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;
import java.util.Objects;

public final class ChecklistAdapter extends BaseRecyclerAdapter<ChecklistEntity> {


    /**
     * Receives onValueChanged(true) from checkComplete; the code here never calls it with false.
     */
    public final ValueChangedListener changeListener;

    public ChecklistAdapter(List<ChecklistEntity> itemEntities, ValueChangedListener valueChangedListener) {
        setItems(itemEntities);
        this.changeListener = valueChangedListener;
    }

    public interface ValueChangedListener {
        void onValueChanged(boolean complete);
    }

    // Notifies the listener only when no item blocks completion; otherwise nothing is reported.
    public static void checkComplete(ChecklistAdapter adapter) {
        // Returns at the first blocking item, so the listener fires only when the loop finishes.
        // For example, a switch valued "checked" and a combo valued "checked/5" pass, but a combo
        // valued "5" stops the scan. Types are matched by suffix here, while onBindViewHolder
        // matches them exactly; heading and text items fall through to continue.
        for (ChecklistEntity entity : adapter.adapterItems) {
            String answerType = Objects.requireNonNull(entity.getAnswerType());
            if (StringsKt.endsWith(answerType, "switch", false) && !"checked".equals(entity.getValue())) {
                return;
            }
            if (!StringsKt.endsWith(entity.getAnswerType(), "combo", false)) {
                continue;
            }
            // Only combo items reach this point, and a null value throws here.
            String value = Objects.requireNonNull(entity.getValue());
            if (!StringsKt.startsWith(value, "checked/", false)) {
                return;
            }
        }
        adapter.changeListener.onValueChanged(true);
    }

    /**
     * Uses a prefix test, so both a switch's "checked" and a combo's "checked/..." get the primary
     * colour on the title and the field.
     */
    public final void applyTextColor(String value, TextView textView,
                                EditText editText) {
        if (value.startsWith("checked")) {
            textView.setTextColor(getContext().getColor(R.color.colorPrimary));
            editText.setTextColor(getContext().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(getContext().getColor(R.color.item_list_content));
            editText.setTextColor(getContext().getColor(R.color.item_list_content));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ChecklistEntity itemEntity = adapterItems.get(position);
        holder.titleView.setText(itemEntity.getItem());
        // Holders are recycled, so the separator is made visible again for every row and only
        // heading rows hide it.
        holder.separator.setVisibility(View.VISIBLE);
        String type = itemEntity.getAnswerType();
        if (type != null) {
            // Types other than these four change no visibility, so those views keep whatever state
            // the holder had for its previous row.
            switch (type) {
                case "heading":
                    holder.separator.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.valueEdit.setVisibility(View.GONE);
                    holder.titleView.setFont(1);
                    holder.layout.setBackgroundColor(getContext().getColor(R.color.screen_bg));
                    holder.titleView.setTextColor(getContext().getColor(R.color.colorPrimary));
                    break;
                case "switch":
                    holder.valueEdit.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked("checked".equals(itemEntity.getValue()));
                    break;
                case "text":
                    holder.checkBox.setVisibility(View.GONE);
                    holder.valueEdit.setText(itemEntity.getValue());
                    holder.valueEdit.setVisibility(View.VISIBLE);
                    break;
                case "combo":
                    holder.valueEdit.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    String text = itemEntity.getValue();
                    // Detaching the listener before setChecked means restoring the saved state
                    // does not reach the checked-change listener; it is attached again once the
                    // row is filled.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    if (text.startsWith("checked/")) {
                        holder.checkBox.setChecked(true);
                        // Cuts off the eight-character "checked/" prefix, so "checked/12" shows
                        // "12". setText also fires the ValueWatcher, which rebuilds the value from
                        // the box and the text.
                        holder.valueEdit.setText(text.substring(8));
                    } else {
                        holder.checkBox.setChecked(false);
                        holder.valueEdit.setText(text);
                    }
                    holder.checkBox.setOnCheckedChangeListener(new ChecklistCheckedListener(this, holder));
                    break;
            }
        }
        // Resets the font, background and colours that a recycled heading row may have left
        // behind. It then recolours by value and turns web URLs in the title into links.
        if (type == null || !type.equals("heading")) {
            holder.titleView.setFont(3);
            holder.layout.setBackgroundColor(getContext().getColor(R.color.white));
            holder.titleView.setTextColor(getContext().getColor(R.color.item_list_content));
            applyTextColor(itemEntity.getValue(), holder.titleView, holder.valueEdit);
            Linkify.addLinks(holder.titleView, Linkify.WEB_URLS);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Stores the parent's context, which every getContext() call during binding depends on.
        setContext(parent.getContext());
        View itemView = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_checklist, parent, false);
        return new ChecklistAdapter.ViewHolder(itemView);
    }

    /**
     * The class is inner, so each holder can hand its adapter to the listeners it creates.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public CheckBox checkBox;
        public CustomTextView titleView;
        public EditText valueEdit;
        public View separator;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_checklist_sw);
            titleView = itemView.findViewById(R.id.item_checklist_tv_name);
            valueEdit = itemView.findViewById(R.id.item_checklist_edt);
            layout = itemView.findViewById(R.id.item_check_list_view);
            separator = itemView.findViewById(R.id.item_checklist_v_sep);
            checkBox.setOnCheckedChangeListener(new ChecklistCheckedListener(ChecklistAdapter.this, this));
            // The watcher stays on this field for every item the holder later shows, and it finds
            // the current item by adapter position.
            valueEdit.addTextChangedListener(new ValueWatcher(ChecklistAdapter.this, this));
        }
    }
}

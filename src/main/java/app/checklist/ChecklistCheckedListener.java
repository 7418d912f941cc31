/*
 * Reacts to a checklist row's checkbox toggle by writing the row's trimmed text answer into its
 * entity, then notifies the adapter and recolors the row. The entity is found through the holder's
 * adapter position, so the holder must still be bound to the toggled row.
 */
package app.checklist;

import android.widget.CompoundButton;

import au.com.dortelio.entity.ChecklistEntity;

import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChecklistCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ChecklistAdapter adapter;
    public final ChecklistAdapter.ViewHolder holder;

    public ChecklistCheckedListener(ChecklistAdapter adapter, ChecklistAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean asd) {
        ChecklistEntity entity = (ChecklistEntity) adapter.adapterItems.get(holder.getAdapterPosition());
        String text = holder.valueEdit.getText().toString();
        // Trim leading and trailing whitespace
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // A character counts as blank when its code is 32 or lower, so spaces and control
            // characters are trimmed; the loop first moves start forward, then moves end back,
            // e.g. "  ab " gives start 2 and end 3.
            boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        String answer = TextHelper.substringRange(end, 1, text, start);
        if (holder.checkBox.isChecked()) {
            // A checked combo row keeps its answer after a "checked/" prefix; any other checked
            // row drops the text and stores just "checked".
            entity.setValue(Intrinsics.areEqual(entity.getAnswerType(), "combo") ? Intrinsics.stringPlus("checked/", answer) : "checked");
            ChecklistAdapter.checkComplete(adapter);
        } else {
            entity.setValue(answer);
            // Unchecking stores the bare trimmed answer and reports the change with false instead
            // of running the completion check.
            adapter.changeListener.onValueChanged(false);
        }
        String value = entity.getValue();
        Intrinsics.checkNotNull(value);
        adapter.applyTextColor(value, holder.titleView, holder.valueEdit);
    }
}

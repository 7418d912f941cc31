/*
 * Keeps a checklist item's stored value in step with its text field as the user types, then runs
 * the adapter's completion check. Only onTextChanged does any work.
 */
package app.checklist;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.dortelio.entity.ChecklistEntity;

public final class ValueWatcher implements TextWatcher {

    public final ChecklistAdapter.ViewHolder holder;
    public final ChecklistAdapter adapter;

    public ValueWatcher(ChecklistAdapter adapter, ChecklistAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        ChecklistEntity checklistEntity = adapter.adapterItems.get(holder.getAdapterPosition());
        // A combo whose box is checked stores the prefixed trimmed text, e.g. " 5 " becomes
        // "checked/5". All other cases store just the trimmed text.
        checklistEntity.setValue("combo".equals(checklistEntity.getAnswerType())
                && holder.checkBox.isChecked() ? "checked/" + holder.valueEdit.getText().toString().trim() : holder.valueEdit.getText().toString().trim());
        // Runs after every change, so the completion listener can fire while the user is still
        // typing.
        ChecklistAdapter.checkComplete(adapter);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

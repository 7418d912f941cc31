package app.diary.fetch;

import android.view.View;
import android.widget.CompoundButton;

import app.resources.ViewIds;

// "Task completed" box of the complete-task dialog: the submit button is enabled only while it is checked
public final class CompleteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final View dialogView;

    public CompleteCheckedListener(View dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        dialogView.findViewById(ViewIds.dialog_diary_complete_btn_submit).setEnabled(isChecked);
    }
}

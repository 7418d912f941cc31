/*
 * Confirm button of the child-note dialog: if the note field passes the required check, it closes
 * the dialog and uploads the checklist with the note text; otherwise the dialog stays open.
 */
package app.checklist;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.ui.view.CustomEditText;

import app.auth.UiUtils;

import app.resources.ViewIds;

public final class ChildNoteConfirmListener implements View.OnClickListener {
    public final View view;
    public final android.app.AlertDialog dialog;
    public final ChecklistFragment host;

    public ChildNoteConfirmListener(View view, android.app.AlertDialog dialog, ChecklistFragment host) {
        this.view = view;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onClick(View asd) {
        UiUtils uiUtils = UiUtils.INSTANCE;
        CustomEditText noteEdit = (CustomEditText) view.findViewById(ViewIds.dialog_child_note_edt);
        if (uiUtils.validateRequired(noteEdit)) {
            dialog.dismiss();
            // The field is looked up again by the same id, so the text sent is what it holds at
            // the moment of the click.
            host.uploadChecklist(true, String.valueOf(((CustomEditText) view.findViewById(ViewIds.dialog_child_note_edt)).getText()));
        }
    }
}

/*
 * Confirm button that uploads the checklist with true and no note.
 */
package app.checklist;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ChecklistFragment host;

    public ConfirmClickListener(ChecklistFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.uploadChecklist(true, null);
    }
}

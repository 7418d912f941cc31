/*
 * Reload button that makes the checklist fragment reload its checklist.
 */
package app.checklist;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final ChecklistFragment host;

    public ReloadClickListener(ChecklistFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.reloadChecklist();
    }
}

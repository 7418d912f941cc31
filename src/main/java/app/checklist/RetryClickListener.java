/*
 * Retry button that reloads the checklist through the same call as the reload button.
 */
package app.checklist;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ChecklistFragment host;

    public RetryClickListener(ChecklistFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.reloadChecklist();
    }
}

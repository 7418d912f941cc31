/*
 * Moves the checklist-type screen's shared calendar back one day, then reloads the checklists for
 * that date.
 */
package app.checklist;

import android.view.View;

import java.util.Calendar;

public final class PreviousDayClickListener implements View.OnClickListener {
    public final ChecklistTypeFragment host;

    public PreviousDayClickListener(ChecklistTypeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = host.calendar;
        // Field 5 is Calendar.DATE; add carries back, so a month's first day becomes the previous
        // month's last.
        calendar.add(5, -1);
        host.loadChecklists();
    }
}

/*
 * Moves the checklist-type screen's shared calendar forward one day, then reloads the checklists
 * for that date.
 */
package app.checklist;

import android.view.View;

import java.util.Calendar;

public final class NextDayClickListener implements View.OnClickListener {
    public final ChecklistTypeFragment host;

    public NextDayClickListener(ChecklistTypeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = host.calendar;
        // Field 5 is Calendar.DATE; add carries into month and year, so a month's last day becomes
        // the next month's first.
        calendar.add(5, 1);
        host.loadChecklists();
    }
}

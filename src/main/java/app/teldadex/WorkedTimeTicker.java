/*
 * Runnable that refreshes the worked-time label in the owning fragment's view from
 * statusDateMillis. A status of "centre checkin" or "signin" makes the label visible and writes
 * the elapsed time as HH:MM:SS. Any other status hides the label and returns before formatting.
 * Each lookup fetches the fragment's root again, so a destroyed view (null) is skipped. The
 * runnable never reschedules itself, so a ticking display needs its caller to post it again.
 */
package app.teldadex;

import android.view.View;

import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;

import java.util.Locale;

public final class WorkedTimeTicker implements Runnable {
    public WorkedTimeTicker(TeldaDexFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        final TeldaDexFragment owner = this.owner;
        if (!"centre checkin".equals(owner.statusText)) {
            if (!"signin".equals(owner.statusText)) {
                View root = owner.getView();
                final CustomTextView customTextView3 = root == null ? null
                        : root.findViewById(ViewIds.report_listing_tv_worked_time);
                if (customTextView3 != null) {
                    customTextView3.setVisibility(View.GONE);
                }
                return;
            } else {
                View root = owner.getView();
                final CustomTextView workedTime2 = root == null ? null
                        : root.findViewById(ViewIds.report_listing_tv_worked_time);
                if (workedTime2 != null) {
                    workedTime2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View root = owner.getView();
            final CustomTextView customTextView = root == null ? null
                    : root.findViewById(ViewIds.report_listing_tv_worked_time);
            if (customTextView != null) {
                customTextView.setVisibility(View.VISIBLE);
            }
        }
        // Time elapsed since statusDateMillis, shown as HH:MM:SS
        final long cur = System.currentTimeMillis();
        final long diff = cur - owner.statusDateMillis;
        // Example: diff = 3,725,000 ms gives 1 h, then 125,000 / 60,000 = 2 min, then 5,000 /
        // 1,000 = 5 s, shown as "01:02:05". Hours never wrap at 24, so 25 h shows as "25:00:00".
        // The %02d format only pads, so 100 or more hours print three digits.
        final long hrs = diff / (60 * 60 * 1000);
        final long min = diff % (60 * 60 * 1000) / (60 * 1000);
        final long sec = diff % (60 * 1000) / 1000;
        final String format = "%02d:%02d:%02d";
        // Locale.US keeps the digits ASCII whatever the device locale is.
        final Locale loc = Locale.US;
        final Object[] arr = new Object[3];
        arr[0] = hrs;
        arr[1] = min;
        arr[2] = sec;
        final String test = String.format(loc, format, arr);
        View it = owner.getView();
        final CustomTextView timeView = it == null ? null
                : it.findViewById(ViewIds.report_listing_tv_worked_time);
        if (timeView != null) {
            timeView.setText(test);
        }
    }

    public final TeldaDexFragment owner;
}

/*
 * Applies a choice from the time popup menu to the fragment's time text.
 */
package app.ui.report;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import au.com.dortelio.kindalin.R;

import app.text.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;


public final class SytalioTimeItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ReportListFragment fragment;

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultRoomPosition = ReportListFragment.DEFAULT_ROOM_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView sytalioText;
        String text;
        // sytalio_time_0 clears the text. Any other item writes its title followed by a space and
        // a suffix.
        if (menuItem.getItemId() == R.id.sytalio_time_0) {
            sytalioText = fragment.getSytalioText();
            text = "";
        } else {
            // Items 9, 10 and 11 get am and every other item gets pm, so a title T under
            // sytalio_time_10 becomes "T am".
            String str = menuItem.getItemId() == R.id.sytalio_time_9 ? "am" : menuItem.getItemId() == R.id.sytalio_time_10 ? "am" : menuItem.getItemId() == R.id.sytalio_time_11 ? "am" : "pm";
            sytalioText = fragment.getSytalioText();
            text = TextHelper.formatChecked(new Object[]{menuItem.getTitle().toString(), str}, 2, "%s %s", "java.lang.String.format(format, *args)");
        }
        sytalioText.setText(text);
        // Returning false leaves the click unconsumed, which the PopupMenu listener contract
        // allows.
        return false;
    }

    public SytalioTimeItemListener(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }
}

/*
 * Opens the sort popup anchored on the toolbar button with id toolbar_btn_filter. The popup is
 * built from the library_sorted_by menu, and selections go to LibrarySortMenuListener. A new popup
 * is created on every tap.
 */
package app.library.listing;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.library.listing.LibraryActivity;

public final class LibrarySortClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public final void onClick(View it) {
        LibraryActivity activity = this.activity;
        PopupMenu popup = new PopupMenu(activity, (ImageButton) activity.findViewById(ViewIds.toolbar_btn_filter));
        popup.setOnMenuItemClickListener(new LibrarySortMenuListener(activity));
        popup.inflate(R.menu.library_sorted_by);
        popup.show();
    }

    public LibrarySortClickListener(LibraryActivity activity) {
        this.activity = activity;
    }
}

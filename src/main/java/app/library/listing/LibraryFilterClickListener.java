/*
 * Opens the filter popup menu anchored on the toolbar button with id toolbar_btn_video. Static
 * entries come from the library_filter menu, then each of the activity's categories is appended,
 * and selections go to LibraryFilterMenuListener.
 */
package app.library.listing;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.library.listing.LibraryActivity;

public final class LibraryFilterClickListener implements View.OnClickListener {
    public final LibraryActivity activity;

    @Override
    public final void onClick(View it) {
        LibraryActivity activity = this.activity;
        PopupMenu popup = new PopupMenu(activity, (ImageButton) activity.findViewById(ViewIds.toolbar_btn_video));
        popup.setOnMenuItemClickListener(new LibraryFilterMenuListener(activity));
        popup.inflate(R.menu.library_filter);
        Iterable<String> categories = activity.categories;
        if (categories != null) {
            for (String category : categories) {
                // Each category item gets a fresh id from View.generateViewId every time the menu
                // opens, with group 0 and order 0. A null categories list adds nothing.
                popup.getMenu().add(0, View.generateViewId(), 0, category);
            }
        }

        popup.show();
    }

    public LibraryFilterClickListener(LibraryActivity activity) {
        this.activity = activity;
    }
}

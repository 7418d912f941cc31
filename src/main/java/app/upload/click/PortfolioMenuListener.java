/*
 * Applies the portfolio chosen from a popup menu to the upload screen. When a new post is being
 * created, it also stores that portfolio as the draft portfolio in app preferences.
 */
package app.upload.click;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.auth.AppPrefs;

import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final UploadActivity activity;

    public PortfolioMenuListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        activity.updatePortfolio(menuItem.getTitle().toString());
        // Edits of an existing post skip the preference write, so the stored draft portfolio only
        // follows new posts.
        if (!activity.isEdit) {
            UploadPresenter presenter = activity.getViewModel();
            String type = menuItem.getTitle().toString();
            Intrinsics.checkNotNullParameter(type, "type");
            AppPrefs.INSTANCE.putString("pref_post_draft_portfolio", type);
        }
        // Returning false tells PopupMenu that this handler did not consume the click.
        return false;
    }
}

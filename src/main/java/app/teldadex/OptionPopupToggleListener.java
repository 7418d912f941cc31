/*
 * Toggles the owning fragment's option popup: a click while it is showing dismisses it, and
 * otherwise the popup opens.
 */
package app.teldadex;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class OptionPopupToggleListener implements View.OnClickListener {
    public OptionPopupToggleListener(TeldaDexFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        final TeldaDexFragment owner = this.owner;

        final ListPopupWindow popup = owner.optionPopup;
        if (popup.isShowing()) {
            final ListPopupWindow shownPopup = owner.optionPopup;
            shownPopup.dismiss();
        } else {
            final ListPopupWindow hiddenPopup = owner.optionPopup;
            // The anchor is set again on each open, so the popup appears at whichever view was
            // clicked this time.
            hiddenPopup.setAnchorView(it);
            hiddenPopup.show();
        }
    }

    public final TeldaDexFragment owner;
}

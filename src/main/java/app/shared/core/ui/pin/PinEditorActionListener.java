/*
 * Starts the PIN login when the keyboard's Done action fires on the PIN field.
 */
package app.shared.core.ui.pin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinFragment fragment;

    public PinEditorActionListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.attemptLogin();
        }
        // Returning false leaves the action unconsumed, so TextView's own handling still runs,
        // which for Done hides the soft keyboard.
        return false;
    }
}

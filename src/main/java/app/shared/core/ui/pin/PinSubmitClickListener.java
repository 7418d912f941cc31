/*
 * Starts the PIN login when the submit button is tapped; this is the same path as the keyboard's
 * Done action.
 */
package app.shared.core.ui.pin;

import android.view.View;

public final class PinSubmitClickListener implements View.OnClickListener {
    public final PinFragment fragment;

    public PinSubmitClickListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.attemptLogin();
    }
}

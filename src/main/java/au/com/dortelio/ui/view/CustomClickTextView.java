/*
 * Text view, with the asset-font handling of CustomTextView, that uses alpha to show its state:
 * 0.7 when disabled or pressed, 1 otherwise. Alpha is recomputed from the enabled state after
 * construction, on every invalidate and on every setEnabled call, while setPressed sets it from
 * the pressed flag alone, so whichever of these runs last decides the visible alpha.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public final class CustomClickTextView extends CustomTextView {
    /**
     * Picks alpha from the current enabled state: 1 when enabled, 0.7 when disabled.
     */
    public final void applyEnabledAlpha() {
        float alpha = isEnabled() ? 1f : 0.7f;
        setAlpha(alpha);
    }


    public CustomClickTextView(Context context) {
        super(context);

        applyEnabledAlpha();
    }

    public CustomClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyEnabledAlpha();
    }

    public CustomClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyEnabledAlpha();
    }


    @Override
    public void invalidate() {
        super.invalidate();

        // Any redraw request resets alpha from the enabled state, replacing the 0.7 set by a
        // press.
        applyEnabledAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        float alpha = isEnabled() ? 1f : 0.7f;
        setAlpha(alpha);
    }

    @Override
    public void setPressed(boolean pressed) {
        // A press dims to 0.7 and a release sets 1 whatever the enabled state is; the next
        // invalidate or setEnabled call restores the enabled-based value.
        float alpha = pressed ? 0.7f : 1f;
        setAlpha(alpha);

        super.setPressed(pressed);
    }
}

/*
 * Image view used as a button that shows its state through alpha: 0.5 when disabled, 0.7 while
 * pressed and 1 otherwise.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageButton extends AppCompatImageView {
    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Alpha is set before the superclass call. A later press or release overwrites it, because
        // setPressed does not check the enabled state.
        setAlpha(enabled ? 1f : 0.5f);

        super.setEnabled(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        float alpha = pressed ? 0.7f : 1f;
        setAlpha(alpha);

        super.setPressed(pressed);
    }
}

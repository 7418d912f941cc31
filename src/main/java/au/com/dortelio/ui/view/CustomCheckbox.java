/*
 * A checkbox that dims to 0.7 alpha while disabled, swaps its typeface for a bundled Roboto asset
 * font picked by style, and can change its checked state without notifying the listener. The
 * listener is kept in a field so that setChecked(checked, false) can detach it and put it back
 * around the change.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CustomCheckbox extends AppCompatCheckBox {

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CustomCheckbox(Context context) {
        super(context);
        updateAppearance();
    }

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateAppearance();
    }

    public CustomCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateAppearance();
    }

    public final void updateAppearance() {
        // While disabled only the alpha is applied. The font swap happens only when enabled,
        // outside the layout editor, and when a typeface is already set.
        if (!isEnabled()) {
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
            if (isInEditMode()) return;
            Typeface typeface = getTypeface();
            if (typeface == null) return;
            int style = typeface.getStyle();
            String path;
            // Only exactly BOLD or exactly ITALIC pick their own file; BOLD_ITALIC and NORMAL both
            // fall back to the light font.
            if (style == Typeface.BOLD) {
                path = "fonts/Roboto-Bold.ttf";
            } else if (style == Typeface.ITALIC) {
                path = "fonts/Roboto-LightItalic.ttf";
            } else {
                path = "fonts/Roboto-Light.ttf";
            }
            Typeface font;
            try {
                // createFromAsset throws a RuntimeException when the asset cannot be loaded, and
                // the platform default for the same style is used instead.
                font = Typeface.createFromAsset(getContext().getAssets(), path);
            } catch (RuntimeException e) {
                font = Typeface.defaultFromStyle(style);
            }
            setTypeface(font);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public final void setChecked(boolean checked, boolean broadcast) {
        if (!broadcast) {
            // Only a listener set through the override above is restored afterwards.
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        setAlpha(!isEnabled() ? 0.7f : 1.0f);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The error text is ignored and only the icon is shown at the end side;
        // setCompoundDrawables uses the drawable's existing bounds, and a null icon clears it.
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);

        // A text appearance can reset the typeface, so the Roboto font is applied again.
        updateAppearance();
    }

    // Replaces the requested typeface with the bundled Roboto font for the style
    @Override
    public void setTypeface(Typeface tf, int style) {
        // The tf argument is ignored and only style picks the font.
        String path;
        if (style == Typeface.BOLD) {
            path = "fonts/Roboto-Bold.ttf";
        } else if (style == Typeface.ITALIC) {
            path = "fonts/Roboto-LightItalic.ttf";
        } else {
            path = "fonts/Roboto-Light.ttf";
        }
        Typeface font;
        try {
            font = Typeface.createFromAsset(getContext().getAssets(), path);
        } catch (RuntimeException e) {
            font = Typeface.defaultFromStyle(style);
        }
        setTypeface(font);
    }
}

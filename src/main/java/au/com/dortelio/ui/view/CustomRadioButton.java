/*
 * Radio button with the same style-to-asset font mapping and 0.7 disabled alpha as the edit text,
 * plus its own copy of the checked-change listener. That copy lets setChecked(checked, false)
 * detach the listener, change the state without notifying it, then attach it again. The copy only
 * stays current when listeners are installed through this class's setOnCheckedChangeListener
 * override.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

public final class CustomRadioButton extends AppCompatRadioButton {
    /**
     * Holds the listener last passed to setOnCheckedChangeListener and is reattached after a
     * silent state change. Because the field is public, assigning it directly does not register
     * anything with the superclass.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;



    /**
     * A disabled button gets alpha 0.7 and keeps its font. An enabled one gets alpha 1 and,
     * outside the editor preview, asks for its current style again through setTypeface.
     */
    public final void applyFont() {
        if(!isEnabled()){
            setAlpha(0.7f);

            return;
        }

        setAlpha(1.0f);

        if(!isInEditMode()){
            Typeface mTypeface = getTypeface();

            if(mTypeface != null){
                setTypeface(mTypeface, mTypeface.getStyle());
            }
        }

    }


    @Override
    public void setTypeface(Typeface tf, int style) {
        Context context = getContext();

        Typeface ty;

        try{

            // tf is ignored. BOLD maps to the bold asset, ITALIC to light italic, and every other
            // style, BOLD_ITALIC included, to light.
            switch(style){
                case Typeface.BOLD:
                    ty = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Bold.ttf");

                    break;

                case Typeface.ITALIC:
                    ty = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-LightItalic.ttf");

                    break;

                default:
                    ty = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Light.ttf");
            }

        } catch(RuntimeException e){
            // If the asset cannot be loaded, the system font of the same style is used.
            ty = Typeface.defaultFromStyle(style);
        }

        setTypeface(ty);
    }



    public CustomRadioButton(Context context) {
        super(context);

        applyFont();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyFont();
    }


    /**
     * With overrideEvent true the change notifies the listener as usual; with false it does not.
     * Example: setChecked(true, false) with listener L registered clears L from the superclass,
     * checks the button without calling L, then registers L again.
     */
    public final void setChecked(boolean checked, boolean overrideEvent) {
        if(!overrideEvent){
            // Change the state without notifying the listener
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            // Both steps call super directly; going through this class's override with null would
            // overwrite checkedChangeListener and lose the listener.
            super.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            setChecked(checked);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        float alpha = isEnabled() ? 1f : 0.7f;
        setAlpha(alpha);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Like the edit text, only the right-hand icon is set and the error text is ignored.
        setCompoundDrawables((Drawable) null, (Drawable) null, icon, (Drawable) null);
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        // Storing the listener before registering it keeps the copy in step for
        // setChecked(checked, false).
        checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);

        // Applies the asset font again after the appearance may have changed the typeface.
        applyFont();
    }
}

/*
 * Edit text that replaces every two-argument typeface request with one of three Roboto fonts from
 * the app assets, chosen by style, and shows the disabled state as 0.7 alpha. applyFont runs after
 * construction and after a text appearance is applied, and sends the current typeface's style back
 * through the overridden setTypeface. That method loads the asset font and passes it to the
 * one-argument setTypeface. setError is replaced so that it only places the given icon in the
 * right-hand compound drawable slot and ignores the error text.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public final void applyFont() {
        // A disabled field returns here before any font work, so it keeps whatever typeface it
        // already had.
        if (!isEnabled()){
            setAlpha(0.7f);

            return;
        }

        setAlpha(1.0f);

        // The layout editor preview skips asset loading.
        if(isInEditMode()){ return; }

        Typeface typeface = getTypeface();

        // Without a current typeface there is no style to read, so the font is left unchanged.
        if(typeface != null){
            setTypeface(typeface, typeface.getStyle());
        }
    }



    @Override
    public void setTypeface(Typeface typeface, int style) {
        Context context = getContext();

        Typeface typefaceVal;

        try{

            // The tf argument is ignored and only style picks the font. Only exact BOLD and ITALIC
            // match, so NORMAL and BOLD_ITALIC both fall through to the light font.
            switch(style){
                case Typeface.BOLD:
                    typefaceVal = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Bold.ttf");

                    break;

                case Typeface.ITALIC:
                    typefaceVal = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-LightItalic.ttf");

                    break;

                default:
                    typefaceVal = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Light.ttf");
            }

        } catch(RuntimeException e){
            // Asset font could not be loaded; use the system font for this style
            typefaceVal = Typeface.defaultFromStyle(style);
        }

        // Hands the chosen font to the one-argument setTypeface, which this class does not
        // override.
        setTypeface(typefaceVal);
    }



    public CustomEditText(Context context) {
        super(context);

        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyFont();
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling restores alpha 1 but does not reload the font the way applyFont does.
        float alpha = isEnabled() ? 1f : 0.7f;
        setAlpha(alpha);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Only the right-hand drawable is set, and the error text is dropped; a null icon clears
        // that slot.
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);

        // A text appearance can carry its own typeface, so the asset font is applied again
        // afterwards.
        applyFont();
    }
}

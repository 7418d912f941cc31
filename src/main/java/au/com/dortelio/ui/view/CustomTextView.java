/*
 * Base text view, extended by CustomClickTextView, that swaps in asset Roboto fonts for every
 * style request. The two-argument setTypeface is overridden to call setFont. setFont loads the
 * matching asset font, or a system font of that style as a fallback, and applies it through the
 * one-argument setTypeface. applyTypeface runs this again for the current style after construction
 * and after a text appearance is set.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    /**
     * Reads the style from the current typeface so that a bold or italic style survives the font
     * swap.
     */
    public final void applyTypeface() {

        if(!isInEditMode()){
            Typeface realTypeface = getTypeface();

            if(realTypeface != null){
                setFont(realTypeface.getStyle());
            }
        }
    }

    public final void setFont(int typefaceStyle) {

        // In the editor preview this returns without any change, so setTypeface(tf, style) calls
        // have no effect there.
        if(isInEditMode()){ return; }

        Context context = getContext();

        Typeface realTypeface;

        try{
            // Style 1 (BOLD) gives the bold asset and 2 (ITALIC) gives light italic; any other
            // value, 0 and 3 included, gives light.
            switch(typefaceStyle){
                case Typeface.BOLD:
                    realTypeface = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Bold.ttf");

                    break;

                case Typeface.ITALIC:
                    realTypeface = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-LightItalic.ttf");

                    break;

                default:
                    realTypeface = Typeface.createFromAsset((AssetManager) context
                            .getAssets(),
                            "fonts/Roboto-Light.ttf");
            }

        } catch(RuntimeException e){

            // If the asset fails to load, the platform default font for the same style is used.
            realTypeface = Typeface.defaultFromStyle(typefaceStyle);
        }

        setTypeface(realTypeface);
    }


    public CustomTextView(Context context) {
        super(context);

        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyTypeface();
    }


    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(resId);

        applyTypeface();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // tf is ignored; only its style reaches setFont, so a caller's custom typeface is replaced
        // by an asset font.
        setFont(style);
    }
}

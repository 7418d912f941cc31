/*
 * Compound text field that inflates layout_drawable_edt into itself, picks one of its two EditText
 * children as the input, and styles that input and two optional icons from the DrawableEditText
 * XML attributes. All setup runs in applyAttributes, which every constructor calls after super,
 * and only the chosen EditText is made visible here.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.dortelio.kindalin.R;

public final class DrawableEditText extends LinearLayout {

    public EditText inputView;

    public EditText getInputView() {
        return inputView;
    }

    public String getText() {
        return getInputView().getText().toString();
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }
    public DrawableEditText(Context context) {
        super(context);
        applyAttributes(context, null, 0);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);

    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Inflation must come before the findViewById calls below, since the input and icon views
     * exist only inside the inflated layout.
     */
    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_drawable_edt, this, true);
        final TypedArray arr = context
                .obtainStyledAttributes(attrs, R.styleable.DrawableEditText, defStyleAttr, 0);

        // Values are read by position in R.styleable.DrawableEditText; each has a fallback, such
        // as the auth_edt_text_size dimension here or black for both colours.
        final float mHintSize = arr.getDimension(10,
                getResources().getDimension(R.dimen.auth_edt_text_size));
        final int mTextColor = arr.getColor(8, Color.BLACK);
        final int mHintColor = arr.getColor(5, Color.BLACK);
        final boolean isSecondInputView = arr.getBoolean(6, false);
        final int inputType = arr.getInt(1, 0);
        final String mText = arr.getString(7);
        final String mHint = arr.getString(9);
        final int startIconId = arr.getResourceId(4, 0);
        final int endIconId = arr.getResourceId(2, 0);
        final int iconPadding = (int) arr.getDimension(3, 0);
        // isSecondInputView picks edt_2 over edt_1, and the chosen view is kept in inputView for
        // all later calls.
        setInputView(isSecondInputView ? findViewById(R.id.drawable_input_edt_2) : findViewById(R.id.drawable_input_edt_1));
        getInputView().setVisibility(View.VISIBLE);
        getInputView().setInputType(inputType);
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        getInputView().setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintSize);
        getInputView().setTextColor(mTextColor);
        getInputView().setHintTextColor(mHintColor);
        // A non-empty text attribute wins and the hint is then not set at all; with no text or
        // zero-length text the hint is used.
        final boolean isTextEmpty = mText == null || mText.length() == 0;
        EditText edt = getInputView();
        if (isTextEmpty) {
            edt.setHint(mHint);
        } else
            edt.setText(mText);

        // getResourceId returns 0 when the attribute is absent, so only a positive id shows the
        // icon, padded equally on both sides and tinted with the hint colour.
        if (startIconId > 0) {
            findViewById(R.id.drawable_input_imv_start).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.drawable_input_imv_start)).setImageResource(startIconId);
            ((ImageView) findViewById(R.id.drawable_input_imv_start))
                    .setPadding(iconPadding, 0, iconPadding, 0);
            ((ImageView) findViewById(R.id.drawable_input_imv_start)).setColorFilter(mHintColor, PorterDuff.Mode.MULTIPLY);
        } else
            findViewById(R.id.drawable_input_imv_start).setVisibility(View.GONE);

        if (endIconId > 0) {
            findViewById(R.id.drawable_input_imv_end).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.drawable_input_imv_end)).setImageResource(endIconId);
            ((ImageView) findViewById(R.id.drawable_input_imv_end))
                    .setPadding(iconPadding, 0, iconPadding, 0);

            ((ImageView) findViewById(R.id.drawable_input_imv_end)).setColorFilter(mHintColor, PorterDuff.Mode.MULTIPLY);
        } else
            findViewById(R.id.drawable_input_imv_end).setVisibility(View.GONE);
        final int mPadding = (int) arr.getDimension(0, 0);
        setPadding(mPadding, mPadding, mPadding, mPadding);
        // Recycling comes after the last read, the padding just above; the TypedArray must not be
        // used afterwards.
        arr.recycle();

    }
}

/*
 * Row that shows a drink count as cup icons, or replaces its content with one text label. Both
 * setNumOfMeal and setText clear the existing children first, so the last call decides what is
 * shown; the constructors center the children with gravity 17 (Gravity.CENTER).
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.dortelio.kindalin.R;

import java.util.Arrays;

public final class DetailWatterView extends LinearLayout {












    public final void setNumOfMeal(int numOfMeal) {
        removeAllViews();
        // Above three, for example 5, one cup is followed by " x 5" in the primary color. From 1
        // to 3, that many cups are shown. Zero or a negative count leaves the row empty.
        if (numOfMeal > 3) {
            // More than three cups: one cup icon followed by the count
            ImageView imageCup = new ImageView(getContext());
            imageCup.setImageResource(R.drawable.ic_coffee);
            addView(imageCup);
            CustomTextView textNum = new CustomTextView(getContext());
            textNum.setTextColor(getContext().getColor(R.color.colorPrimary));
            // Arrays.copyOf only wraps the int in a one-element varargs array, which %s prints as
            // its decimal string.
            textNum.setText(String.format(" x %s",
                    Arrays.copyOf(new Object[]{numOfMeal}, 1)));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16 is in scaled pixels and follows the
            // user's font size setting.
            textNum.setTextSize(2, 16.0F);
            addView(textNum);
        } else if (numOfMeal > 0) {
            int i = 0;
            // This branch needs numOfMeal > 0, so the do-while adds exactly numOfMeal cups.
            do {
                i++;
                ImageView imageCup = new ImageView(getContext());
                imageCup.setImageResource(R.drawable.ic_coffee);
                addView(imageCup);
            } while (i < numOfMeal);
        }
    }

    /**
     * Replaces any cups with a single 16sp label in the item_list_content color.
     */
    public final void setText(String str) {
        removeAllViews();
        CustomTextView textView = new CustomTextView(getContext());
        textView.setText(str);
        textView.setTextSize(2, 16.0F);
        textView.setTextColor(getContext().getColor(R.color.item_list_content));
        addView(textView);
    }

    public DetailWatterView(@NonNull Context context) {
        super(context);
        setGravity(17);
    }

    public DetailWatterView(@NonNull Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(17);
    }

    public DetailWatterView(@NonNull Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(17);
    }
}

/*
 * Row of meal icons that shows a portion count as whole-meal icons followed by one fractional
 * icon, or shows a single status icon when nothing was eaten. Each setNumOfMeal call first clears
 * the previous children, and the constructors center the children with gravity 17
 * (Gravity.CENTER).
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.dortelio.kindalin.R;

public final class DetailFoodView extends LinearLayout {






    public final void setNumOfMeal(double numOfMeal, String foodPortion) {
        removeAllViews();
        // A zero count with a label takes this path: "Refused" and "Not Present" get their own
        // icons, and any other label adds an image view with no image. Zero with a null label
        // falls through to the count path.
        if (numOfMeal == 0.0 && foodPortion != null) {
            ImageView imageView = new ImageView(getContext());
            if ("Refused".equals(foodPortion)) {
                imageView.setImageResource(R.drawable.ic_food_refused);
            } else if ("Not Present".equals(foodPortion)) {
                imageView.setImageResource(R.drawable.ic_food_na);
            }
            addView(imageView);
            return;
        }
        // Dividing by num, which is 1, and truncating gives the whole part: 2.75 gives fullMeal 2.
        int num = 1;
        int fullMeal = (int) (numOfMeal / (double) num);
        if (fullMeal > 0) {
            int i = 0;
            // The do-while is guarded by fullMeal > 0, so it adds exactly fullMeal icons.
            do {
                i++;
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ic_food_full);
                addView(imageView);
            } while (i < fullMeal);
        }
        // Remaining fraction of a meal shown as a quarter, half or three-quarter icon
        double equaMeal = numOfMeal % (double) num;
        ImageView imageView = new ImageView(getContext());
        // These are exact double comparisons. For example, 2.75 % 1 is 0.75 and gets the
        // three-quarter icon. Any remainder that matches none of them, including 0 for whole
        // numbers, still adds an image view with no image.
        if (equaMeal == 0.25) {
            imageView.setImageResource(R.drawable.ic_food_25);
        } else if (equaMeal == 0.5) {
            imageView.setImageResource(R.drawable.ic_food_50);
        } else if (equaMeal == 0.75) {
            imageView.setImageResource(R.drawable.ic_food_75);
        }
        addView(imageView);
    }

    public DetailFoodView(@NonNull Context context) {
        super(context);
        setGravity(17);
    }

    public DetailFoodView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(17);
    }

    public DetailFoodView(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(17);
    }
}

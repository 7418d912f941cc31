// Stand-in for com.turingtechnologies.materialscrollbar.Indicator (MaterialScrollBar, not served): the bubble shown
// beside the scroll bar while it is dragged, with the text of the section at the handle.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public abstract class Indicator<T> extends TextView {

    public Indicator(Context context) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        setMinimumWidth(size);
        setMinimumHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.DKGRAY);
        setBackground(bubble);
        setVisibility(INVISIBLE);
    }

    protected abstract String getTextElement(Integer currentSection, T adapter);
}

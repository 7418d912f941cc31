// Stand-in for com.turingtechnologies.materialscrollbar.TouchScrollBar (MaterialScrollBar, not served): a scroll bar
// whose handle is dragged to scroll its RecyclerView.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;

public class TouchScrollBar extends MaterialScrollBar<TouchScrollBar> {

    public TouchScrollBar(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}

/*
 * Extends GridLayoutManager with both usual constructors passed straight through, and differs only
 * in reporting no support for predictive item animations.
 */
package au.com.dortelio.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridLayoutManagerWrapper extends GridLayoutManager {

    /**
     * GridLayoutManager's defaults apply here: a vertical grid that is not reversed.
     */
    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWrapper(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // Always returns false, switching this layout manager feature off
    @Override public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}

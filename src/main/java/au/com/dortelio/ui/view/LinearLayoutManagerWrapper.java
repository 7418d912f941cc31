/*
 * LinearLayoutManager whose only change is reporting no support for predictive item animations, so
 * RecyclerView skips that pre-layout pass for it.
 */
package au.com.dortelio.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Always returns false, switching this layout manager feature off
    @Override public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}

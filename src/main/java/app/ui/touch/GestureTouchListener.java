/*
 * Forwards every touch event on a view to a GestureDetector.
 */
package app.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GestureDetector gestureDetector = this.gestureDetector;
        // Returns the detector's result, so the view reports an event as consumed only when the
        // detector handles it.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}

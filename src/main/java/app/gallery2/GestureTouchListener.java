/*
 * Passes every touch event on the view it is attached to into a GestureDetector, so taps are
 * recognized by the detector's listener.
 */
package app.gallery2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GestureDetector gestureDetector = this.gestureDetector;
        Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
        // The detector's result is returned as the touch result; when it is false, the view's own
        // touch handling still runs.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}

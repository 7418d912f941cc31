/*
 * Shared touch listener that forwards every event to the touched view's own onTouchEvent and
 * consumes it. Between finger down and finger up, it asks the navigation view not to intercept the
 * gesture.
 */
package app.diary.menu;

import android.view.MotionEvent;
import android.view.View;

import au.com.dortelio.kindalin.R;

import com.google.android.material.navigation.NavigationView;

public final class NavigationTouchListener implements View.OnTouchListener {

    public static final NavigationTouchListener INSTANCE = new NavigationTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int DEFAULT_TYPE = MenuAdapter.DEFAULT_TYPE;

        int action = event.getAction();

        View rootView = v.getRootView();
        NavigationView navigationView = rootView == null ? null : (NavigationView) rootView.findViewById(R.id.navigation_view);

        // Keep the navigation view from stealing the gesture while the finger is down
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (navigationView != null) {
                    navigationView.requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (navigationView != null) {
                    navigationView.requestDisallowInterceptTouchEvent(false);
                }
        }

        // Returning true consumes the event, so the view's normal touch handling happens only
        // through this explicit onTouchEvent call.
        v.onTouchEvent(event);
        return true;
    }
}

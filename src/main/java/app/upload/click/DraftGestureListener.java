package app.upload.click;

import android.view.GestureDetector;
import android.view.MotionEvent;

import au.com.dortelio.ui.upload.UploadActivity;

/**
 * The send button for staff with draft posts: a tap posts, a long press saves the post as a draft.
 */
public final class DraftGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final UploadActivity activity;

    public DraftGestureListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.activity.saveAsDraft = false;
        this.activity.openTeldaDex();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.activity.saveAsDraft = true;
        this.activity.openTeldaDex();
    }
}

/*
 * Starts dragging a media row as soon as a finger touches its preview, through the adapter's
 * ItemClickListener.
 */
package g.a.a.a.gallery;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTouchListener implements View.OnTouchListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;

    public MediaTouchListener(MediaAdapter mediaAdapter, MediaAdapter.MediaViewHolder mediaViewHolder) {
        adapter = mediaAdapter;
        holder = mediaViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MediaAdapter mediaAdapter = adapter;
        MediaAdapter.MediaViewHolder mediaViewHolder = holder;
        Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
        Intrinsics.checkNotNullParameter(mediaViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // 0 is MotionEvent.ACTION_DOWN, so the drag begins on first contact rather than after a
        // long press.
        if (motionEvent.getActionMasked() == 0) {
            mediaAdapter.listener.startDrag(mediaViewHolder);
        }
        // Returning false leaves the event unconsumed, so other handlers of the preview still
        // receive it.
        return false;
    }
}

/*
 * Lays the medias of one comma separated URL string into the four thumbnail cells that the
 * inflated layout already holds, binding each cell to the URL of the same index. CELLS gives the
 * ids of each cell's views. setMedia walks CELLS once per call and sets every cell's visibility,
 * "+N" text and touch handling anew each time, so the view can be bound again with another list.
 * Taps go through one GestureDetector per cell, which tells single taps from double taps and
 * passes the cell's index to the listener.
 */
package au.com.dortelio.ui.view.thumbmediaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gallery2.GestureTouchListener;
import app.gallery2.MediaItemClickListener;
import app.gallery2.MediaViewBinder;
import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Medias of a post or message as thumbnails: the first one large, up to three more in a row under it,
 * the last of those showing "+N" when there are more. A tap or double tap on a thumbnail goes to the
 * click listener with the media's position.
 */
public class ThumbMediaView extends LinearLayout {

    /**
     * One row per cell, in URL order. Index 0 is the container, 1 the thumbnail image, 2 and 3 the
     * play button and play label ids, and 4 the "+N" label. setMedia reads the ids by these
     * positions, so the order within a row must stay as it is.
     */
    private static final int[][] CELLS = {
            {ViewIds.item_thumb_media_view_cl, ViewIds.item_thumb_media_view_imv_thumb,
                    ViewIds.item_thumb_media_view_btn_play, ViewIds.item_thumb_media_view_tv_play,
                    ViewIds.item_thumb_media_view_btn_add},
            {ViewIds.item_thumb_media_view_cl_1, ViewIds.item_thumb_media_view_imv_thumb_1,
                    ViewIds.item_thumb_media_view_btn_play_1, ViewIds.item_thumb_media_view_tv_play_1,
                    ViewIds.item_thumb_media_view_btn_add_1},
            {ViewIds.item_thumb_media_view_cl_2, ViewIds.item_thumb_media_view_imv_thumb_2,
                    ViewIds.item_thumb_media_view_btn_play_2, ViewIds.item_thumb_media_view_tv_play_2,
                    ViewIds.item_thumb_media_view_btn_add_2},
            {ViewIds.item_thumb_media_view_cl_3, ViewIds.item_thumb_media_view_imv_thumb_3,
                    ViewIds.item_thumb_media_view_btn_play_3, ViewIds.item_thumb_media_view_tv_play_3,
                    ViewIds.item_thumb_media_view_btn_add_3}};

    public ThumbMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attachToRoot true, so the cell ids become children of this view and
        // setMedia's findViewById calls can find them.
        LayoutInflater.from(context).inflate(R.layout.view_thumb_media, this, true);
    }

    /** Shows the medias of a comma separated list of URLs */
    public void setMedia(String mediaUrls, final MediaItemClickListener listener) {
        // Splits on commas, trims each part and drops blank ones. "a.jpg, ,b.jpg " gives two URLs,
        // and a null string gives none.
        List<String> urls = new ArrayList<>();
        if (mediaUrls != null) {
            for (String url : mediaUrls.split(",")) {
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
        }
        // The media_view_thumb view is shown only when there are two or more URLs.
        findViewById(ViewIds.media_view_thumb).setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        MediaViewBinder binder = new MediaViewBinder();
        // Cell i shows URL i. URLs past the fourth get no cell and are only counted in the last
        // cell's "+N".
        for (int i = 0; i < CELLS.length; i++) {
            View cell = findViewById(CELLS[i][0]);
            if (i >= urls.size()) {
                // With no URLs, the first cell is GONE and takes no room. Later empty cells are
                // INVISIBLE, so with two URLs, cells 2 and 3 still keep their space.
                cell.setVisibility(i == 0 ? GONE : INVISIBLE);
                continue;
            }
            cell.setVisibility(VISIBLE);
            ImageView thumb = findViewById(CELLS[i][1]);
            binder.setMediaView(getContext(), urls.get(i), 1, R.drawable.imv_placeholder_square, thumb,
                    (ImageView) findViewById(CELLS[i][2]), (TextView) findViewById(CELLS[i][3]));
            TextView more = findViewById(CELLS[i][4]);
            // rest counts the URLs that have no cell. Six URLs give 6 - 4 = 2, so cell 3 reads
            // "+2". Four or fewer give zero or less, and the label is set GONE, which clears a
            // label left by an earlier call.
            int rest = urls.size() - CELLS.length;
            if (i == CELLS.length - 1 && rest > 0) {
                more.setText("+" + rest);
                more.setVisibility(VISIBLE);
            } else {
                more.setVisibility(GONE);
            }
            final int position = i;
            final View target = cell;
            // A new detector is made for each cell on each call. The anonymous class reads the
            // final copies of the index and the cell made just above.
            GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true for the down event makes the detector report it as handled,
                    // so the rest of the gesture can reach it.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // GestureDetector confirms a single tap only after the double-tap window has
                    // passed, so a double tap calls onItemDoubleTap alone and not onItemAction
                    // too. The item argument is always null, and position is the URL's index in
                    // the list.
                    listener.onItemAction(null, target, position);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    listener.onItemDoubleTap(null, target, position);
                    return true;
                }
            });
            // setOnTouchListener replaces whatever listener an earlier call set on this cell.
            cell.setOnTouchListener(new GestureTouchListener(detector));
        }
    }
}

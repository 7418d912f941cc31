/*
 * Supplies ViewPager pages, one per media URL, each inflated from item_media_view and filled in by
 * MediaViewBinder. Touches on a page's image go through GestureTouchListener into a
 * GestureDetector. Its ItemGestureListener reports confirmed single taps as onItemAction and
 * double taps as onItemDoubleTap to the listener given at construction, each with the page
 * position. The inflated view is itself the page key, so destroyItem removes it and
 * isViewFromObject compares it by equality.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPagerAdapter extends PagerAdapter {
    public final Context context;
    public final MediaItemClickListener onItemClick;
    /**
     * One page per entry; the array is read by index and not copied here, so its length fixes
     * getCount.
     */
    public final String[] urls;

    /**
     * A new instance is made for each page and holds that page's image view and position, so taps
     * are reported without looking them up later.
     */
    public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final int position;
        public final View view;

        public ItemGestureListener(View view, int position) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.position = position;
            this.view = view;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(motionEvent, "e");
            // The item argument is always null; listeners get only the view and the position.
            MediaPagerAdapter.this.onItemClick.onItemDoubleTap(null, this.view, this.position);
            return true;
        }

        /**
         * This fires only after the detector has ruled out a double tap, so a double tap does not
         * also produce an item action.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            MediaPagerAdapter.this.onItemClick.onItemAction(null, this.view, this.position);
            return true;
        }
    }

    public MediaPagerAdapter(Context context, String[] urls, MediaItemClickListener onItemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(view, "view");
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return this.urls.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the URL itself; a position outside 0 to getCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.urls[position];
    }

    @Override
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflating with a null parent and attachToRoot false leaves the view detached until
        // addView below puts it in the pager.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_media_view, null, false);
        container.addView(view);
        // The image, play button and play text are set up for this URL before gesture handling is
        // attached.
        new MediaViewBinder().setMediaView(this.context, this.urls[position], 2, R.drawable.imv_placeholder_rec, (ImageView) view.findViewById(ViewIds.item_media_imv), (ImageView) view.findViewById(ViewIds.item_media_btn_play), (CustomClickTextView) view.findViewById(ViewIds.item_media_tv_play));
        Context context = this.context;
        ImageView imageView = (ImageView) view.findViewById(ViewIds.item_media_imv);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.item_media_imv");
        GestureDetector gestureDetector = new GestureDetector(context, new ItemGestureListener(imageView, position));
        ((ImageView) view.findViewById(ViewIds.item_media_imv)).setOnClickListener(NoOpClickListener.INSTANCE);
        ((ImageView) view.findViewById(ViewIds.item_media_imv)).setOnTouchListener(new GestureTouchListener(gestureDetector));
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // A pager child matches only if it is the same object that instantiateItem returned.
        return Intrinsics.areEqual(view, obj);
    }
}

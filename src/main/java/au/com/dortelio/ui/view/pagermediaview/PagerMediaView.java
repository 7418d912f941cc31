package au.com.dortelio.ui.view.pagermediaview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.gallery2.MediaItemClickListener;
import app.gallery2.MediaPagerAdapter;
import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Medias of a post or message one per page (picture, video/PDF/YouTube thumbnail with its badge), a dot
 * per page showing which one is on screen. A tap or double tap on a page goes to the click listener with
 * the page's position. Without a fixed height it is three quarters as high as it is wide.
 */
public class PagerMediaView extends FrameLayout {

    public PagerMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pager_media, this, true);
        ((ViewPager) findViewById(ViewIds.view_media_pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Shows the medias of a comma separated list of URLs */
    public void setMedia(String mediaUrls, MediaItemClickListener listener) {
        List<String> urls = new ArrayList<>();
        if (mediaUrls != null) {
            for (String url : mediaUrls.split(",")) {
                if (url.trim().length() > 0) {
                    urls.add(url.trim());
                }
            }
        }
        ViewPager pager = findViewById(ViewIds.view_media_pager);
        pager.setAdapter(new MediaPagerAdapter(getContext(), urls.toArray(new String[0]), listener));
        LinearLayout indicator = findViewById(ViewIds.view_pager_indicator);
        indicator.removeAllViews();
        if (urls.size() > 1) {
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(0xFFFFFFFF);
                dot.setBackground(circle);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, params);
            }
        }
        selectDot(pager.getCurrentItem());
    }

    private void selectDot(int position) {
        LinearLayout indicator = findViewById(ViewIds.view_pager_indicator);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 3 / 4, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package au.com.dortelio.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.UiUtils;
import app.gallery2.MediaItemClickListener;
import app.gallery2.MediaViewBinder;
import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.preview.PreviewActivity;

/**
 * One media of a checklist item, comment, goal or menu: the picture, or the thumbnail of a video, PDF or
 * YouTube link with its badge. A click opens it: a PDF in the browser, anything else in the preview
 * screen (all the medias of a comma separated list, starting at the first).
 */
public class MediaView extends FrameLayout implements View.OnClickListener {

    public String mediaUrl;
    public MediaItemClickListener listener;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_media_view, this, true);
        setOnClickListener(this);
    }

    /** Shows the first media of a URL or comma separated list of URLs */
    public void setMedia(Context context, String mediaUrl) {
        setMedia(context, mediaUrl, null);
    }

    /** As setMedia(context, mediaUrl); a click goes to the listener instead when there is one */
    public void setMedia(Context context, String mediaUrl, MediaItemClickListener listener) {
        this.mediaUrl = mediaUrl;
        this.listener = listener;
        String first = mediaUrl == null ? "" : mediaUrl.split(",")[0].trim();
        new MediaViewBinder().setMediaView(context, first, 2, R.drawable.imv_placeholder_rec,
                (ImageView) findViewById(ViewIds.item_media_imv), (ImageView) findViewById(ViewIds.item_media_btn_play),
                (TextView) findViewById(ViewIds.item_media_tv_play));
    }

    @Override
    public void onClick(View view) {
        if (mediaUrl == null || mediaUrl.trim().length() == 0) {
            return;
        }
        if (listener != null) {
            listener.onItemAction(mediaUrl, view, 0);
            return;
        }
        Context context = getContext();
        String first = mediaUrl.split(",")[0].trim();
        if ("pdf".equals(UiUtils.INSTANCE.getMediaType(first))) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(first)));
            return;
        }
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", mediaUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", 0);
        context.startActivity(intent);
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

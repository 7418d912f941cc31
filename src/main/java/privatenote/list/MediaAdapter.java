/*
 * Shows the media of one private note as thumbnails. The note's comma-separated media string is
 * split into one item per URL. Binding checks whether each URL is a video, shows a play marker and
 * swaps in a derived image URL for videos, then loads the picture. Tapping a thumbnail opens the
 * preview with the whole string and the tapped index.
 */
package privatenote.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.ArrayList;
import java.util.List;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.auth.UiUtils;

import app.text.util.TextHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaAdapter extends BaseRecyclerAdapter {
    /**
     * The unsplit string, kept for the preview screen.
     */
    public final String mediaUrl;
    public MediaAdapter(Context ctx, String mediaUrl) {
        super();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        this.mediaUrl = mediaUrl;
        setContext(ctx);
        // Kotlin's split keeps empty pieces and surrounding spaces, so "a.jpg,,b.mp4" gives three
        // items with an empty middle one, and an empty string gives one empty item.
        List urls = StringsKt.split((CharSequence)mediaUrl, new String[]{","}, false, 0);
        setItems((List)(new ArrayList(urls)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = adapterItems.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        String url = (String)item;

        UiUtils uiUtils = UiUtils.INSTANCE;
        String emptyUrl = "";
        // Only URLs that getMediaType reports as "video" get the play marker and a derived
        // thumbnail URL. For example, ".../v.mp4" on either checked host becomes ".../v.jpg",
        // while a video on any other host gets an empty URL.
        if (Intrinsics.areEqual(uiUtils.getMediaType(url), "video")) {
            holder.playButton.setVisibility(View.VISIBLE);

            // On the known media hosts a video's thumbnail is the same path with a .jpg extension
            url = !StringsKt.contains((CharSequence)url, (CharSequence)"res.cloudinary.com", false) ? (!StringsKt.contains((CharSequence)url, (CharSequence)"cdn.storage.example", false) ? emptyUrl : StringsKt.replace(StringsKt.replace(url, ".mp4", ".jpg", false), ".3gp", ".jpg", false)) : StringsKt.replace(StringsKt.replace(url, ".mp4", ".jpg", false), ".3gp", ".jpg", false);
        } else {
            // Non-video URLs load unchanged, and the marker is hidden explicitly because a
            // recycled holder may still show it from an earlier video.
            holder.playButton.setVisibility(View.GONE);
        }

        uiUtils.loadImage(getContext(), holder.thumbView, url, 0, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_note_media, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return (RecyclerView.ViewHolder)(new MediaViewHolder(view));
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final ImageView playButton;
        public MediaViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(MediaAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // Each lookup fails fast with a null-check error if the item layout lacks the view.
            RectangleImageView thumb = (RectangleImageView)view.findViewById(ViewIds.item_note_media_imv_thumb);
            Intrinsics.checkNotNullExpressionValue(thumb, "view.item_note_media_imv_thumb");
            this.thumbView = (ImageView)thumb;
            ImageView play = (ImageView)view.findViewById(ViewIds.item_note_media_btn_play);
            Intrinsics.checkNotNullExpressionValue(play, "view.item_note_media_btn_play");
            this.playButton = play;
            // The listener is attached once per holder and reads the holder's position only when
            // clicked, so it stays correct after the holder is rebound.
            this.thumbView.setOnClickListener(new MediaPreviewClickListener(MediaAdapter.this, MediaViewHolder.this));
        }
    }
}

/*
 * Decides how a media URL is shown in a picture view, with its play button and click-to-view text,
 * from the type string UiUtils.getMediaType returns. Video, pdf and YouTube URLs are turned into a
 * thumbnail image URL, and any other non-audio URL is used as it is. These cases end in
 * UiUtils.loadImage. Audio, and video from an unrecognized host, show a fixed drawable instead and
 * return early without loading anything.
 */
package app.gallery2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class MediaViewBinder {
    /**
     * loadType and placeholderRes are passed unchanged to UiUtils.loadImage.
     */
    public final void setMediaView(Context context, String mediaUrl, int loadType, int placeholderRes, ImageView pictureView, ImageView btnPlay, TextView tvClickToPlay) {
        // imageUrl starts as the raw URL, which is what the fallback branch loads.
        String imageUrl = mediaUrl;
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        Intrinsics.checkNotNullParameter(pictureView, "pictureView");
        Intrinsics.checkNotNullParameter(btnPlay, "btnPlay");
        Intrinsics.checkNotNullParameter(tvClickToPlay, "tvClickToPlay");
        if (Intrinsics.areEqual(UiUtils.INSTANCE.getMediaType(mediaUrl), "video")) {
            Log.d("setMediaView: ", UiUtils.INSTANCE.getMediaType(mediaUrl) + " ___ " + mediaUrl);
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.btn_media_play);
            btnPlay.setImageResource(R.drawable.ic_gallery_play);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a known media host there is no thumbnail, so show the placeholder
            if (!mediaUrl.contains("res.cloudinary.com") && !mediaUrl.contains("media.mediahost.example") && !UiUtils.INSTANCE.isGoogleStorageUrl(mediaUrl)) {
                tvClickToPlay.setText(R.string.media_click_to_view);
                pictureView.setImageResource(placeholderRes);
                return;
            }
            tvClickToPlay.setVisibility(View.GONE);
            // Example: .../clip.mp4 becomes .../clip.jpg; replace changes every occurrence of the
            // text, not only the extension.
            imageUrl = mediaUrl.replace(".mp4", ".jpg").replace(".3gp", ".jpg");
        } else if (Intrinsics.areEqual(UiUtils.INSTANCE.getMediaType(mediaUrl), "pdf")) {
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For the two listed hosts, the thumbnail is found by swapping .pdf for .jpg; storage
            // URLs go through UiUtils.toProcessedUrl instead.
            if (mediaUrl.contains("res.cloudinary.com") || mediaUrl.contains("media.mediahost.example")) {
                imageUrl = mediaUrl.replace(".pdf", ".jpg");
            } else if (UiUtils.INSTANCE.isGoogleStorageUrl(mediaUrl)) {
                imageUrl = UiUtils.INSTANCE.toProcessedUrl(mediaUrl);
            } else {
                imageUrl = "";
            }
            btnPlay.setVisibility(View.VISIBLE);
            // The pdf icon is shown without the play-button background that the video and YouTube
            // branches set.
            btnPlay.setBackground(null);
            btnPlay.setImageResource(R.drawable.ic_media_view_pdf);
            tvClickToPlay.setVisibility(View.VISIBLE);
            tvClickToPlay.setText(R.string.media_click_to_view);
        } else if (Intrinsics.areEqual(UiUtils.INSTANCE.getMediaType(mediaUrl), "youtube")) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setBackgroundResource(R.drawable.btn_media_play);
            btnPlay.setImageResource(R.drawable.ic_gallery_play);
            tvClickToPlay.setVisibility(View.GONE);
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Intrinsics.checkNotNullParameter(mediaUrl, "youtubeUrl");
            // Thumbnail of the YouTube video
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://img.youtube.com/vi/");
            Intrinsics.checkNotNullParameter(mediaUrl, "url");
            // The share suffix is removed first so it does not end up in the id taken after the
            // last slash.
            String url = mediaUrl.replace("&feature=youtu.be", "");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Only the host check uses the lower-cased copy; the id is cut from url, so its case
            // is kept.
            String lowerUrl = url.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerUrl, "(this as java.lang.String).toLowerCase(locale)");
            String videoId;
            if (lowerUrl.contains("youtu.be")) {
                videoId = url.substring(url.lastIndexOf("/") + 1);
                Intrinsics.checkNotNullExpressionValue(videoId, "(this as java.lang.String).substring(startIndex)");
            } else {
                // Video id follows one of the known path prefixes
                Matcher matcher = Pattern.compile("(?<=watch\\?v=|watch/|/videos/|embed/)[^#&?]*").matcher(url);
                // With no match, videoId is null and StringBuilder.append writes the text null
                // into the thumbnail URL.
                videoId = matcher.find() ? matcher.group() : null;
            }
            stringBuilder.append(videoId);
            stringBuilder.append("/0.jpg");
            imageUrl = stringBuilder.toString();
        } else {
            // Audio shows a fixed icon, centred without scaling, and never reaches loadImage.
            if (Intrinsics.areEqual(UiUtils.INSTANCE.getMediaType(mediaUrl), "audio")) {
                pictureView.setScaleType(ImageView.ScaleType.CENTER);
                pictureView.setImageResource(R.drawable.ic_media_mp3);
                btnPlay.setVisibility(View.GONE);
                tvClickToPlay.setVisibility(View.GONE);
                return;
            }
            // Any other type string loads the URL unchanged, cropped to fill the view.
            pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            btnPlay.setVisibility(View.GONE);
            tvClickToPlay.setVisibility(View.GONE);
        }
        UiUtils.INSTANCE.loadImage(context, pictureView, imageUrl, placeholderRes, loadType);
    }
}

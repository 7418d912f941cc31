/*
 * Opens the preview screen for a news row's image. On a tap it starts the preview activity with
 * the entity's image url, marks the media as not local and passes the tapped index as the
 * position. Double taps do nothing.
 */
package app.calvelix;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.gallery2.MediaItemClickListener;

import au.com.dortelio.entity.CalveLixEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CalveLixMediaClickListener implements MediaItemClickListener {

    public final CalveLixAdapter adapter;
    public final CalveLixEntity newsItem;

    public CalveLixMediaClickListener(final CalveLixAdapter adapter, final CalveLixEntity newsItem) {
        this.adapter = adapter;
        this.newsItem = newsItem;

    }

    @Override
    public void onItemAction(final Object o, final View view, final int n) {
        final Context context = this.adapter.getContext();
        final String imageUrl = this.newsItem.getAcf().getImageUrl();
        // The adapter attaches this listener only after checking that the url is non-empty.
        Intrinsics.checkNotNull(imageUrl);
        final Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", imageUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", n);
        context.startActivity(intent);
    }

    @Override
    public void onItemDoubleTap(final Object o, final View view, final int n) {
    }
}

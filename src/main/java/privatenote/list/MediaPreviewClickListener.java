/*
 * Opens the preview screen for a tapped note thumbnail. It passes the note's full comma-separated
 * media string, marks the media as remote and adds the holder's current adapter position. That
 * position indexes the same split order MediaAdapter uses, so tapping the second thumbnail of
 * "a.jpg,b.mp4" sends 1.
 */
package privatenote.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPreviewClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;
    public MediaPreviewClickListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        final String noteMediaUrl = adapter.mediaUrl;
        // getAdapterPosition returns RecyclerView.NO_POSITION, -1, while the holder has no settled
        // position, and that value is passed on unchanged.
        int position = holder.getAdapterPosition();
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        Context context = adapter.getContext();
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("intent_preview_media", noteMediaUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", position);
        context.startActivity(intent);
    }
}

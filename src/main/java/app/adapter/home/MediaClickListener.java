/*
 * Click handler for a media row. It looks up the entity currently bound to its holder and opens
 * that entity's URL in a custom tab through the navigator.
 */
package app.adapter.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

import app.auth.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;

    public MediaClickListener(MediaAdapter mediaAdapter,
            MediaAdapter.MediaViewHolder mediaViewHolder) {
        this.adapter = mediaAdapter;
        this.holder = mediaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The position is read from the holder at click time rather than captured at bind time, so
        // it follows items that moved after the row was bound.
        Object obj = mediaAdapter.adapterItems.get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[adapterPosition]");
        MediaEntity mediaEntity = (MediaEntity) obj;
        Navigator.Launcher launcher = Navigator.Launcher;
        BaseViewModelActivity activity = mediaAdapter.activity;
        String url = mediaEntity.getUrl();
        mediaEntity.getPost();
        // The media adapter's activity is the context from which the tab is opened.
        launcher.openUrlInCustomTab(activity, url);
    }
}

/*
 * Opens PreviewActivity for the photo of the contact shown in one ParentContactAdapter row. The
 * item is looked up by the holder's current adapter position at tap time. The photo id is passed
 * as remote media, with the local flag false and post index 0.
 */
package app.childdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mvvm.ui.BaseRecyclerAdapter;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.preview.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPreviewClickListener implements View.OnClickListener {

    public final ParentContactAdapter adapter;
    public final ParentContactAdapter.ParentContactHolder holder;

    public PhotoPreviewClickListener(
            ParentContactAdapter parentContactAdapter,
            ParentContactAdapter.ParentContactHolder parentContactHolder
    ) {
        this.adapter = parentContactAdapter;
        this.holder = parentContactHolder;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter recyclerAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(recyclerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        // The position is read on every tap rather than stored when the row is bound, so it
        // follows insertions and removals. A holder that is no longer bound reports -1, and get
        // then throws IndexOutOfBoundsException.
        Object item = recyclerAdapter.getItems().get(viewHolder.getAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
        UserEntity entity = (UserEntity) item;
        Context ctx = recyclerAdapter.getContext();
        String photoUrl = entity.getPhotoId();
        // A null photo id throws here, before any intent is built.
        Intrinsics.checkNotNull(photoUrl);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intent intent = new Intent(ctx, PreviewActivity.class);
        intent.putExtra("intent_preview_media", photoUrl);
        intent.putExtra("intent_preview_is_local", false);
        intent.putExtra("intent_preview_media_post", 0);
        ctx.startActivity(intent);
    }
}

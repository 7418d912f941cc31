/*
 * Opens the related-posts picker and awaits its result under request code 111. It passes the text
 * of the upload screen's tag view together with the screen's extend flag, extended media and
 * current related id.
 */
package app.upload.click;

import android.content.Intent;
import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.relatedposts.RelatedPostsActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RelatedPostsClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public RelatedPostsClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        int i = UploadActivity.DEFAULT_FLAG8;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, RelatedPostsActivity.class);
        View findViewById = activity.findViewById(ViewIds.upload_tv_tag);
        // The cast requires a CustomClickTextView under this id. If getTag() returns null,
        // toString() throws NullPointerException and the picker does not open.
        intent.putExtra("intent_tag_people", ((CustomClickTextView) findViewById).getTag().toString());
        intent.putExtra("intent_media_extend", activity.isExtend);
        intent.putExtra("intent_upload_related", activity.extendMedia);
        intent.putExtra("intent_upload_link_to", activity.relatedId);
        activity.startActivityForResult(intent, 111);
    }
}

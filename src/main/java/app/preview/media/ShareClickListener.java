package app.preview.media;

import android.content.Intent;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final PreviewMediaFragment activity;

    @Override
    public final void onClick(View view) {
        final PreviewMediaFragment fragment = this.activity;
        // Navigator has no share helper: the media link goes to the system share sheet
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, fragment.media);
        fragment.startActivity(Intent.createChooser(intent, null));
    }

    public ShareClickListener(PreviewMediaFragment fragment) {
        this.activity = fragment;
    }
}

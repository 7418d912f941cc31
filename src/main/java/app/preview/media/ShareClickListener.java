package app.preview.media;

import android.view.View;

import app.auth.Navigator;

public final class ShareClickListener implements View.OnClickListener {
    public final PreviewMediaFragment activity;

    @Override
    public final void onClick(View view) {
        final PreviewMediaFragment fragment = this.activity;
        Navigator.instance.share(fragment.getBaseActivity(), fragment.media);
    }

    public ShareClickListener(PreviewMediaFragment fragment) {
        this.activity = fragment;
    }
}

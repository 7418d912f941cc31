/*
 * Click listener that passes every click straight to the setting view holder's own onClick, with
 * the clicked view unchanged, so the holder handles it alone.
 */
package app.teldadex;

import android.view.View;

public final class ImageThreeClickListener implements View.OnClickListener {
    public ImageThreeClickListener(SettingsAdapter.SettingViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        holder.onClick(it);
    }

    public final SettingsAdapter.SettingViewHolder holder;
}

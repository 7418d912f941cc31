/*
 * Click listener with no logic of its own: each click goes to the setting view holder's onClick
 * along with the clicked view.
 */
package app.teldadex;

import android.view.View;

public final class ImageTwoClickListener implements View.OnClickListener {
    public ImageTwoClickListener(SettingsAdapter.SettingViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        holder.onClick(it);
    }

    public final SettingsAdapter.SettingViewHolder holder;
}

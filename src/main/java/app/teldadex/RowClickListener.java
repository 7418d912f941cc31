/*
 * Whole-row click listener that passes each click and the clicked view to the setting view
 * holder's onClick.
 */
package app.teldadex;

import android.view.View;

public final class RowClickListener implements View.OnClickListener {
    public RowClickListener(SettingsAdapter.SettingViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        holder.onClick(it);
    }

    public final SettingsAdapter.SettingViewHolder holder;
}

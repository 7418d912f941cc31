/*
 * Shows the draft marker image on the reflection screen while the bound checkbox is checked and
 * hides it when unchecked.
 */
package app.reflection.addreflection;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

import app.resources.ViewIds;

public final class DraftCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ReflectionActivity activity;

    public DraftCheckListener(ReflectionActivity activity) {
        this.activity = activity;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden marker takes no layout space.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((ImageView) activity.findViewById(ViewIds.reflection_imv_draft)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}

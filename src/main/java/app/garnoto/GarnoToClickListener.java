/*
 * Opens the main activity when a goal view is clicked. Its extras select screen 0, mark the launch
 * as not coming from a push, and filter the timeline to the clicked goal.
 */
package app.garnoto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GarnoToClickListener implements View.OnClickListener {
    public final GarnoToEntity goal;
    public final GarnoToFragment fragment;

    @Override
    public final void onClick(View view) {
        GarnoToFragment garnoToFragment = this.fragment;
        GarnoToEntity garnoToEntity = this.goal;
        // The filter is "goal_" followed by the goal id, so an id of 42 gives "goal_42".
        String filter = Intrinsics.stringPlus("goal_", garnoToEntity.getId());
        // requireContext throws if the fragment is no longer attached, so a click after detachment
        // fails here.
        Context context = garnoToFragment.requireContext();
        // open the main screen timeline filtered to this goal
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("intent_main_screen", 0);
        intent.putExtra("intent_open_from_push", false);
        intent.putExtra("intent_timeline_filter", filter);
        context.startActivity(intent);
    }

    public GarnoToClickListener(GarnoToEntity garnoToEntity, GarnoToFragment garnoToFragment) {
        this.goal = garnoToEntity;
        this.fragment = garnoToFragment;
    }
}

/*
 * Click handler that opens the schooling online screen from the home fragment, with the fragment's
 * base activity as the intent context and no extras.
 */
package app.adapter.home;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolingOnlineClickListener implements View.OnClickListener {
    public final HomeFragment owner;

    public SchoolingOnlineClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.owner;
        int i = HomeFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Each click starts a new activity.
        homeFragment.startActivity(new Intent(homeFragment.getBaseActivity(), SchoolingOnlineActivity.class));
    }
}

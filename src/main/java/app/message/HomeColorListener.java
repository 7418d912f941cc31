/*
 * Resizes a HomeColorView whenever it reports a new level, using that level as the view's height.
 */
package app.message;

import android.widget.LinearLayout;

import au.com.dortelio.ui.view.HomeColorView;

public final class HomeColorListener implements HomeColorView.LevelListener {
    public final  HomeColorView    view;

    public HomeColorListener(HomeColorView homeColorView) {
        this.view = homeColorView;
    }

    @Override
    public void onLevelChanged(int i) {
        // Full width, height taken from the callback value
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, i);
        // The new params replace the old ones, so any margins or weight set earlier are lost.
        view.setLayoutParams(layoutParams);
    }
}

/*
 * A single shared click listener that ignores clicks; attaching it only makes a view clickable.
 */
package app.gallery2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}

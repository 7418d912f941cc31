/*
 * When the poll's free-text "other" field gains focus, checks the "other" radio option; losing
 * focus changes nothing.
 */
package post.ui.actions;

import android.view.View;

import app.resources.ViewIds;

import au.com.dortelio.ui.view.CustomRadioButton;
import au.com.dortelio.ui.view.postview.PostView;

public final class PollOtherFocusListener implements View.OnFocusChangeListener {
    public final PostView postView;

    public PollOtherFocusListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int unused = PostView.DEFAULT_COUNT;
        if (z) {
            ((CustomRadioButton) postView.findViewById(ViewIds.view_post_poll_rb_other)).setChecked(true, true);
        }
    }
}

/*
 * Keeps the poll's "other" radio option, its free-text field and the regular choice group in step.
 * Checking "other" focuses the field and clears the group. Unchecking it takes focus from the
 * field. PollOtherFocusListener covers the reverse direction, checking this option when the field
 * gains focus.
 */
package post.ui.actions;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.resources.ViewIds;

import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.postview.PostView;

public final class PollOtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PostView postView;

    public PollOtherCheckListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int unused = PostView.DEFAULT_COUNT;
        ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).setError(null);
        if (z) {
            // Choosing the "other" answer clears the regular poll choices without firing their listener.
            ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).requestFocus();
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll)).setOnCheckedChangeListener(null);
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll)).clearCheck();
            ((RadioGroup) postView.findViewById(ViewIds.view_post_rg_poll)).setOnCheckedChangeListener(postView.pollCheckListener);
            return;
        }
        ((CustomEditText) postView.findViewById(ViewIds.view_post_poll_edt_other)).clearFocus();
    }
}

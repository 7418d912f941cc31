/*
 * Keyboard action handler that sends the comment when the Done action fires. It returns false in
 * every case, so the editor still performs its default handling.
 */
package app.mivetra.api;

import android.view.KeyEvent;
import android.widget.TextView;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

public final class CommentSubmitListener implements TextView.OnEditorActionListener {
    public final PostDetailActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView,int i,KeyEvent keyEvent)
{


        if (i== android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {

            activity.sendComment();

        }


        return false;

    }

    public CommentSubmitListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }
}

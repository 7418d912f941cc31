/*
 * Send button handler. It calls the activity's sendComment, the same action CommentSubmitListener
 * triggers from the keyboard.
 */
package app.mivetra.api;

import android.view.View;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

public final class SendClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;

    public SendClickListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view)
    {

        activity.sendComment();
    }
}

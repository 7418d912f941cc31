/*
 * Shows the progress dialog, makes the clicked view's tag the activity's current post id, and
 * reloads that post.
 */
package app.mivetra.api;

import android.view.View;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

public final class ReplyClickListener implements View.OnClickListener {


    public final PostDetailActivity activity ;



    @Override
    public final void onClick(View view)
{


        activity.showProgressDialog();

        Object tag =view.getTag();

        // The tag must be set on the view, because toString is called on it without a null check.
        activity.mPostId = tag.toString();

        activity.fetchPostData();

    }

    public ReplyClickListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }
}

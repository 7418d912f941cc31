package app.mivetra.api;

import android.view.View;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

public final class ReplyClickListener implements View.OnClickListener {


    public final PostDetailActivity activity ;



    @Override
    public final void onClick(View view)
{

        PostDetailActivity PostDetailActivityINSTANCE =activity;

        PostDetailActivityINSTANCE.showProgressDialog();

        Object OBJECTINSTANCE =view.getTag();

        PostDetailActivityINSTANCE.mPostId = OBJECTINSTANCE.toString();

        PostDetailActivityINSTANCE.fetchPostData();

    }

    public ReplyClickListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }
}

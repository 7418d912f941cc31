package app.mivetra.api;

import android.view.View;

import au.com.dortelio.ui.postdetails.PostDetailActivity;

import app.auth.Navigator;

public final class AttachMediaClickListener implements View.OnClickListener   {
    public final PostDetailActivity activity;

    public AttachMediaClickListener(PostDetailActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view)
   {  PostDetailActivity PostDetailActivityINSTANCE=activity;

       Navigator.Launcher.openCamera( PostDetailActivityINSTANCE, 108,
               PostDetailActivityINSTANCE.getMediaList(), true, true, true
       ) ;


   }

}

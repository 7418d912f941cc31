/*
 * Click handler on the post detail screen that opens the camera through
 * Navigator.Launcher.openCamera, passing request code 108, the activity's current media list and
 * three true flags.
 */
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
   {

       Navigator.Launcher.openCamera( activity, 108,
               activity.getMediaList(), true, true, true
       ) ;


   }

}

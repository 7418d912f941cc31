/*
 * Handles upload service results for a comment attachment. A null bundle, or a 201 result whose
 * success flag is false, dismisses the progress dialog and shows the upload-failure toast. On
 * success it posts the comment with the returned media URL, unless cancellation was requested.
 * Result codes other than 201 that come with a bundle are ignored.
 */
package app.mivetra.api;

import android.os.Bundle;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.postdetails.PostDetailActivity;

import app.upload.UploadResultReceiver;

public final class UploadResultListener  implements  UploadResultReceiver.UploadCallback{

    public final PostDetailActivity activity;


   @Override
    public  void onUploadResult(int i,Bundle bundle)
{
       if (bundle==null)

           {


                   activity.dismissProgressDialog();

               activity.showToast(R.string.upload_fails);

               return;

         }  if (i==201)

   {

        if ( bundle.getBoolean("intent_upload_service_success")) {

            // A cancelled upload returns without posting the comment or dismissing the dialog.
            if (FileUploadService.cancelRequested)

                {
                    return;
                }

                   String mediaUrl;

                    // A missing media URL becomes an empty string, so postComment never receives
                    // null.
                    if ( bundle.getString("intent_upload_service_media_url")==null)

                        {
                            mediaUrl = "";

                        }




                else mediaUrl= bundle.getString("intent_upload_service_media_url");


                activity.postComment(mediaUrl);

                return;

 }


                    activity.dismissProgressDialog();

                    activity.showToast(R.string.upload_fails);

   }


    }

    public UploadResultListener(PostDetailActivity activity)
   {
       this.activity=activity;
   }
}

/*
 * Dialog button handler that deletes one comment. It closes any swiped-open rows, removes the
 * comment from the adapter and redraws the list at once. It then sends a delete request whose body
 * nests UserId, Token, Id, PostId and CentreId under "comment". The row disappears before the
 * server answers. DeleteCommentCallback later reports the outcome through the activity's
 * presenter.
 */
package app.mivetra.api;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.gson.JsonObject;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.auth.AppPrefs;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {
    public final PostDetailActivity activity;

    public final CommentEntity comment;

    @Override
    public final void onClick(DialogInterface dialogInterface,int i)
{

        PostDetailActivity postDetailActivity =activity;

        CommentEntity comment=this.comment;

      SwipeListView swipeListView =  (SwipeListView) postDetailActivity.findViewById(ViewIds.details_recycler_view);
        // Closes any swiped-open rows before the list data changes and is redrawn.
        swipeListView.closeOpenedItems()
;

        CommentAdapter commentAdapter =postDetailActivity.mAdapter;

        // The removal uses the entity's equals against the same comment object the dialog was
        // opened for.
        commentAdapter.adapterItems.remove(comment);

        commentAdapter.notifyDataSetChanged();

        CommentPresenter presenter = postDetailActivity.getViewModel();

        String idCOMMENT = comment.getId();

        BaseEntity media = postDetailActivity.getMedia();

        // The post id comes from the activity's media entity, so getMedia must already be set when
        // the dialog is confirmed.
        String postId = media.getId();

        JsonObject commentJson = new JsonObject();

        String userId = "";

        SharedPreferences prefs = AppPrefs.preferences;
        // Each preference value below becomes an empty string when preferences are absent or the
        // stored value is null.
        if (prefs!=null)

        {
            userId=prefs.getString("pref_user_id", "");

            if (userId==null)

                userId="";

        }

        commentJson.addProperty("UserId",userId);

        SharedPreferences prefs2 =AppPrefs.preferences;
        String token ;

        if (prefs2!=null)

        {
            String storedToken =prefs2.getString("pref_user_tkn", "");

            token= storedToken!=null ?storedToken:"";

        }

   else         token="";


        commentJson.addProperty("Token",token);

        commentJson.addProperty("Id",idCOMMENT);

        commentJson.addProperty("PostId",postId);

        SharedPreferences prefs3 =AppPrefs.preferences;

        String centreId ;

        if (prefs3!=null)

        {
            String storedCentreId =prefs3.getString("pref_centre_id", "");

            centreId= storedCentreId!=null ?storedCentreId:"";

        }

 else           centreId="";

        commentJson.addProperty("CentreId", centreId);

        // the request body carries the fields nested under "comment"
       JsonObject requestBody = new JsonObject();

        requestBody.add("comment", commentJson);

        new DataApiClient().dataApi.deleteMediaComment(requestBody).enqueue(new DeleteCommentCallback(presenter) );

    }

    public CommentDeleteListener(PostDetailActivity activity, CommentEntity comment)
    {
        this.activity=activity;

        this.comment=comment;
    }
}

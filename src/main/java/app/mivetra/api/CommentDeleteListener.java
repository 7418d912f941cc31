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

        PostDetailActivity PostDetailActivityINSTANCE =activity;

        CommentEntity comment=this.comment;

      SwipeListView SwipeListViewINSTANCE =  (SwipeListView) PostDetailActivityINSTANCE.findViewById(ViewIds.details_recycler_view);
        SwipeListViewINSTANCE.closeOpenedItems()
;

        CommentAdapter CommentAdapterINSTANCE =PostDetailActivityINSTANCE.mAdapter;

        CommentAdapterINSTANCE.adapterItems.remove(comment);

        CommentAdapterINSTANCE.notifyDataSetChanged();

        CommentPresenter CommentPresenterINSTANCE = PostDetailActivityINSTANCE.getViewModel();

        String idCOMMENT = comment.getId();

        BaseEntity MediaEntityINSTANCE = PostDetailActivityINSTANCE.getMedia();

        String idINSTANCE = MediaEntityINSTANCE.getId();

        JsonObject JsonObjectINSTANCE = new JsonObject();

        String StringINSTANCE = "";

        SharedPreferences SharedPreferencesINSTANCE = AppPrefs.preferences;
        if (SharedPreferencesINSTANCE!=null)

        {
            StringINSTANCE=SharedPreferencesINSTANCE.getString("pref_user_id", "");

            if (StringINSTANCE==null)

                StringINSTANCE="";

        }

        JsonObjectINSTANCE.addProperty("UserId",StringINSTANCE);

        SharedPreferences SharedPreferencesINSTANCE2 =AppPrefs.preferences;
        String StringINSTANCE2 ;

        if (SharedPreferencesINSTANCE2!=null)

        {
            String StringINSTANCE3 =SharedPreferencesINSTANCE2.getString("pref_user_tkn", "");

            StringINSTANCE2= StringINSTANCE3!=null ?StringINSTANCE3:"";

        }

   else         StringINSTANCE2="";


        JsonObjectINSTANCE.addProperty("Token",StringINSTANCE2);

        JsonObjectINSTANCE.addProperty("Id",idCOMMENT);

        JsonObjectINSTANCE.addProperty("PostId",idINSTANCE);

        SharedPreferences SharedPreferencesINSTANCE3 =AppPrefs.preferences;

        String StringINSTANCE4 ;

        if (SharedPreferencesINSTANCE3!=null)

        {
            String StringINSTANCE5 =SharedPreferencesINSTANCE3.getString("pref_centre_id", "");

            StringINSTANCE4= StringINSTANCE5!=null ?StringINSTANCE5:"";

        }

 else           StringINSTANCE4="";

        JsonObjectINSTANCE.addProperty("CentreId", StringINSTANCE4);

        // the request body carries the fields nested under "comment"
       JsonObject JsonObjectINSTANCE2 = new JsonObject();

        JsonObjectINSTANCE2.add("comment", JsonObjectINSTANCE);

        new DataApiClient().dataApi.deleteMediaComment(JsonObjectINSTANCE2).enqueue(new DeleteCommentCallback(CommentPresenterINSTANCE) );

    }

    public CommentDeleteListener(PostDetailActivity activity, CommentEntity CommentEntityINSTANCE)
    {
        this.activity=activity;

        this.comment=CommentEntityINSTANCE;
    }
}

/*
 * Presenter that loads a post and its comments for a CommentView. loadComments reads user id,
 * token and centre id from AppPrefs, using empty strings when they are missing, and requests media
 * details for the post id. On response it builds a list with the post entity first, followed by
 * all its comments. A null body, or a result equal to "media_not_found", is passed to the view as
 * a null list instead. Both the response and failure paths dismiss the progress dialog, and every
 * view call is skipped once the view is detached.
 */
package app.mivetra.api;

import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;
import app.api.ApiService;
import app.auth.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentPresenter extends BasePresenter<CommentView> {




    public final void loadComments(final String postId, final boolean refresh) {

        ApiService dataApiClient = new DataApiClient().dataApi;

        String userId;

        SharedPreferences prefs = AppPrefs.preferences;

        if (prefs == null || (userId = prefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }

        String token;

        SharedPreferences prefs2 = AppPrefs.preferences;

        if (prefs2 == null || (token = prefs2.getString("pref_user_tkn", "")) == null) {
            token = "";
        }

        String centreId = "";

        SharedPreferences prefs3 = AppPrefs.preferences;

        if (prefs3 != null) {
            String str4 = prefs3.getString("pref_centre_id", "");

            if (str4 != null) {
                centreId = str4;
            }
        }

        // A null postId throws NullPointerException here, before any request is made.
        Objects.requireNonNull(postId);

        dataApiClient.getMediaDetails(userId, token, centreId, postId).enqueue(new BaseCallback<MediaEntity>() {

            @Override
            public void onResponse(Call<MediaEntity> call, Response<MediaEntity> response)
            {

                MediaEntity  comment = response.body();
                List<BaseEntity> list;

                CommentView commentView;

                // A null result counts as found. Only the exact "media_not_found" result is
                // treated as missing.
                if (comment != null && (comment.getResult() == null || !Intrinsics.areEqual(comment.getResult(), "media_not_found"))) {

                        list = new ArrayList<>();

                        // The post sits at index 0, so a post with 3 comments gives a list of 4
                        // items.
                        list.add(comment);


                        if (comment.getAllComments() != null) {

                            list.addAll(comment.getAllComments());

                        }

                        commentView = CommentPresenter.this.view;

                        if (commentView != null) {



                                // refresh is passed through unchanged from the caller.
                                commentView.showComments(list, refresh);

                        }
                    } else

                        {
                            commentView = CommentPresenter.this.view;
                            if (commentView != null) {
                                list = null;
                                commentView.showComments(list, refresh);
                            }
                        }



                    CommentView viewAfterLoad = CommentPresenter.this.view;

                    if (viewAfterLoad != null) {

                        viewAfterLoad.dismissProgressDialog();

                    }


                }
            @Override

            public void onFailure(Call<MediaEntity> call, Throwable t)
            {

                // BaseCallback's own failure handling runs before the dialog is dismissed.
                super.onFailure(call, t);

                CommentView commentView = CommentPresenter.this.view;

                if (commentView != null) {

                    commentView.dismissProgressDialog();

                }

            }
        });

    }
}

/*
 * Callback for a like request. A body whose result is "liked" starts a refreshing reload through
 * loadComments, and that reload's own callback dismisses the progress dialog. Any other outcome,
 * including an empty body, dismisses the dialog here instead.
 */
package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class LikeCallback extends BaseCallback<BaseEntity>  {

    public final String commentId;

    public final CommentPresenter presenter;

    public LikeCallback(CommentPresenter presenter,String id){

        super();

        this.presenter=presenter;

        this.commentId=id;
    }

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response)

{
    Object body = response.body();

    String liked = "liked";

    if (body != null) {

            if ( Intrinsics.areEqual(((BaseEntity) body).getResult(), liked )) {


                // commentId is passed as loadComments' postId argument, and the early return skips
                // the dismissal below.
                presenter.loadComments(commentId, true);
                return;



        }
    }

    {

        CommentPresenter commentPresenter = presenter;

        CommentView view = commentPresenter.view;

        if (view != null) {

            view.dismissProgressDialog()
            ;
        }
    }


}
}

package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class LikeCallback extends BaseCallback<BaseEntity>  {

    public final String commentId;

    public final CommentPresenter presenter;

    public LikeCallback(CommentPresenter CommentPresenterINSTANCE,String id){

        super();

        this.presenter=CommentPresenterINSTANCE;

        this.commentId=id;
    }

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response)

{
    Object OBJECTINSTANCE = response.body();

    String liked = "liked";

    if (OBJECTINSTANCE != null) {

            if ( Intrinsics.areEqual(((BaseEntity) OBJECTINSTANCE).getResult(), liked )) {


                presenter.loadComments(commentId, true);
                return;



        }
    }

    {

        CommentPresenter CommentPresenterINSTANCE = presenter;

        CommentView VviewINSTANCE = CommentPresenterINSTANCE.view;

        if (VviewINSTANCE != null) {

            VviewINSTANCE.dismissProgressDialog()
            ;
        }
    }


}
}

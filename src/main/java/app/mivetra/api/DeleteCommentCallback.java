package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteCommentCallback extends BaseCallback<BaseEntity>  {
    public final CommentPresenter presenter;

    public DeleteCommentCallback(CommentPresenter CommentPresenterINSTANCE){

        super(); this.presenter=CommentPresenterINSTANCE;
    }

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response) {

        CommentPresenter CommentPresenterINSTANCE = presenter;
        CommentView VviewINSTANCE = CommentPresenterINSTANCE.view;
        if (VviewINSTANCE != null) {
            String STRINGINSTANCE = "comment_deleted";
            boolean BOOLEANINSTANCE = false;

            Object OBJECTINSTANCE = response.body();

            if (OBJECTINSTANCE != null) {


                if (Intrinsics.areEqual(((BaseEntity) OBJECTINSTANCE).getResult(), STRINGINSTANCE)) {
                    BOOLEANINSTANCE = true;
                }


            }
            VviewINSTANCE.onCommentDeleted(BOOLEANINSTANCE);
        }
    }
}

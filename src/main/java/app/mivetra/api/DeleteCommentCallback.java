/*
 * Reports the outcome of a delete request to the presenter's view. deleted is true only when the
 * body exists and its result equals "comment_deleted". Any other result, or an empty body, reports
 * false. Nothing is reported once the view is detached.
 */
package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteCommentCallback extends BaseCallback<BaseEntity>  {
    public final CommentPresenter presenter;

    public DeleteCommentCallback(CommentPresenter presenter){

        super(); this.presenter=presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response) {

        CommentPresenter commentPresenter = presenter;
        CommentView view = commentPresenter.view;
        if (view != null) {
            String expectedResult = "comment_deleted";
            boolean deleted = false;

            Object body = response.body();

            if (body != null) {


                if (Intrinsics.areEqual(((BaseEntity) body).getResult(), expectedResult)) {
                    deleted = true;
                }


            }
            view.onCommentDeleted(deleted);
        }
    }
}

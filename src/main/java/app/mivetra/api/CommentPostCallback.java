/*
 * Callback for posting a comment. When the response has a body and the presenter still has a view,
 * it passes the returned entity's id to onRelatedPostLoaded. An empty body or a detached view
 * leaves the screen unchanged.
 */
package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentPostCallback extends BaseCallback<BaseEntity> {


    public final CommentPresenter presenter;

    public CommentPostCallback(CommentPresenter presenter){ super(); this.presenter=presenter;}

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response) {

        Object body = response.body();

        if (body != null) {

            CommentPresenter commentPresenter = presenter;

            CommentView view = commentPresenter.view;

            if (view != null) {

                view.onRelatedPostLoaded(((BaseEntity) body).getId());

            }

        }
    }
}

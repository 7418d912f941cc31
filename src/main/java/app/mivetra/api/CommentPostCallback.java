package app.mivetra.api;

import au.com.dortelio.entity.BaseEntity;

import app.network.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentPostCallback extends BaseCallback<BaseEntity> {


    public final CommentPresenter presenter;

    public CommentPostCallback(CommentPresenter CommentPresenterINSTANCE){ super(); this.presenter=CommentPresenterINSTANCE;}

    @Override
    public void onResponse(Call<BaseEntity> call,Response<BaseEntity> response) {

        Object OBJECTINSTANCE = response.body();

        if (OBJECTINSTANCE != null) {

            CommentPresenter CommentPresenterINSTANCE = presenter;

            CommentView VviewINSTANCE = CommentPresenterINSTANCE.view;

            if (VviewINSTANCE != null) {

                VviewINSTANCE.onRelatedPostLoaded(((BaseEntity) OBJECTINSTANCE).getId());

            }

        }
    }
}

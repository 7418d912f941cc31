/*
 * Once a request tied to a child gets a reply, reloads that child's comments through the
 * presenter. On failure it runs the base handling and closes the view's progress dialog instead.
 */
package app.mivetra.api;

import androidx.annotation.NonNull;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

public final class MiveTraCallback extends BaseCallback<BaseEntity> {

    private final CommentPresenter presenter;
    private final String childId;

    public MiveTraCallback(CommentPresenter presenter, String childId) {
        this.presenter = presenter;
        this.childId = childId;
    }

    @Override
    public void onResponse(@NonNull retrofit2.Call<BaseEntity> call, @NonNull retrofit2.Response<BaseEntity> response) {
        // The body and status are not checked. Retrofit also delivers HTTP error statuses here, so
        // any reply triggers the reload.
        presenter.loadComments(childId, true);
    }

    @Override
    public void onFailure(@NonNull retrofit2.Call<BaseEntity> call, @NonNull Throwable t) {
        super.onFailure(call, t);
        CommentView commentView = presenter.getView();
        if (commentView != null) commentView.dismissProgressDialog();
    }
}

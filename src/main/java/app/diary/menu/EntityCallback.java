package app.diary.menu;

import android.app.Activity;

import app.auth.ApiHelper;

import app.network.BaseCallback;

import o.m0;

public final class EntityCallback extends BaseCallback<m0> {
    public final MenuPresenter presenter;
    public final Activity activity;

    @Override
    public void onFailure(final s.d<m0> call, final Throwable t) {
        final MenuView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onResponse(final s.d<m0> call, final s.y<m0> response) {
        final MenuView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        ApiHelper.INSTANCE.handleResponse(activity, response.b, new EntityResponseListener(presenter));
    }


    public EntityCallback(final MenuPresenter presenter, final Activity activity) {
        this.presenter = presenter;
        this.activity= activity;
    }
}

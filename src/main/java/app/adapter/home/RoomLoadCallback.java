package app.adapter.home;

import android.app.Activity;

import java.util.Objects;

import o.m0;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import s.d;
import s.y;

import n.o.c.h_2;

public final class RoomLoadCallback extends BaseCallback<m0> {
    public final InfoPresenter owner;
    public final Activity activity;
    public final boolean append;

    public RoomLoadCallback(InfoPresenter infoPresenter, Activity activity2, boolean append) {
        this.owner = infoPresenter;
        this.activity = activity2;
        this.append = append;
    }

    @Override
    public final void a(d<m0> call, Throwable t) {
        h_2.e(call, "call");
        h_2.e(t, "t");
        InfoView infoView = this.owner.view;
        if (infoView != null) {
            infoView.showMedia(null, this.append);
        }
    }

    @Override
    public final void b(d<m0> call, y<m0> response) {
        h_2.e(call, "call");
        h_2.e(response, "response");
        InfoPresenter infoPresenter = this.owner;
        Activity activity = this.activity;
        m0 responseBody = response.b;
        boolean append = this.append;
        Objects.requireNonNull(infoPresenter);
        ApiHelper.INSTANCE.handleResponse(activity, responseBody, new MediaListCallback(infoPresenter, append));
    }
}

package app.roster.ui;

import java.util.List;

import app.base.BaseView;
import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RosterResponseCallback extends BaseCallback {
    public final RosterPresenter presenter;

    public RosterResponseCallback(RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public void onResponse(s.d call, s.y response) {
        RosterView view;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        BaseView baseView = presenter.view;
        if (baseView == null) {
            return;
        }

        view = (RosterView) baseView;
        if (view != null) {
            view.showLeaveStaffs((List) response.b);
        }
    }
}

package g.a.a.a.parentsign;

import java.util.List;

import app.network.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class EntityListCallback extends BaseCallback {
    public final ParentSignPresenter presenter;

    public EntityListCallback(ParentSignPresenter parentSignPresenter) {
        this.presenter = parentSignPresenter;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        n.o.c.h_2.e(call, "call");
        n.o.c.h_2.e(th, "t");
        super.onFailure(call, th);
        ParentSignChildrenView parentSignChildrenView = this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showReports(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        n.o.c.h_2.e(call, "call");
        n.o.c.h_2.e(response, "response");
        ParentSignChildrenView parentSignChildrenView = this.presenter.view;
        if (parentSignChildrenView != null) {
            parentSignChildrenView.showReports((List) response.body());
        }
    }
}

package g.a.a.a.parentsign;

import au.com.dortelio.entity.BaseEntity;

import app.core.common.mvp.BasePresenter;
import app.network.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class ParentSignPresenter extends BasePresenter<ParentSignChildrenView> {

    public final class EntityCallback extends BaseCallback<BaseEntity> {
        public EntityCallback() {
            super();
            n.o.c.h_2.e(ParentSignPresenter.this, "this$0");
        }

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable th) {
            n.o.c.h_2.e(call, "call");
            n.o.c.h_2.e(th, "t");
            super.onFailure(call, th);
            ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) ParentSignPresenter.this.view;
            if (parentSignChildrenView != null) {
                parentSignChildrenView.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            n.o.c.h_2.e(call, "call");
            n.o.c.h_2.e(response, "response");
            ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) ParentSignPresenter.this.view;
            if (parentSignChildrenView != null) {
                parentSignChildrenView.dismissProgressDialog();
            }
            ParentSignChildrenView parentSignChildrenView2 = ParentSignPresenter.this.view;
            if (parentSignChildrenView2 != null) {
                parentSignChildrenView2.showEntity(response.body());
            }
        }
    }

}

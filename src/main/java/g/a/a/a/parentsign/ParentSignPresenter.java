/*
 * Presenter for the parent sign-in screen, built on BasePresenter with its view field. The inner
 * EntityCallback handles a request for a single entity. It dismisses the progress dialog on both
 * failure and response, and passes the response body to showEntity. As an inner class, each
 * callback is tied to one presenter and reads that presenter's current view, so a detached view
 * simply receives nothing.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class ParentSignPresenter extends BasePresenter<ParentSignChildrenView> {

    public final class EntityCallback extends BaseCallback<BaseEntity> {
        public EntityCallback() {
            super();
            Intrinsics.checkNotNullParameter(ParentSignPresenter.this, "this$0");
        }

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable th) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(th, "t");
            super.onFailure(call, th);
            ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) ParentSignPresenter.this.view;
            if (parentSignChildrenView != null) {
                parentSignChildrenView.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ParentSignChildrenView parentSignChildrenView = (ParentSignChildrenView) ParentSignPresenter.this.view;
            if (parentSignChildrenView != null) {
                parentSignChildrenView.dismissProgressDialog();
            }
            ParentSignChildrenView parentSignChildrenView2 = ParentSignPresenter.this.view;
            if (parentSignChildrenView2 != null) {
                // body() is null for an unsuccessful status, so showEntity can receive null.
                parentSignChildrenView2.showEntity(response.body());
            }
        }
    }

}

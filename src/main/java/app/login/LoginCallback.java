/*
 * Retrofit callback for the login request. Both outcomes first dismiss the presenter's progress
 * dialog. After that, a response with a non-null body is handed to the view's showUser. The status
 * code is not read here; only whether a body is present decides if showUser runs.
 */
package app.login;

import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginCallback extends BaseCallback<UserEntity> {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
        // Retrofit returns a null body for a response that is not successful, so in that case the
        // flow ends with only the dialog closed.
        UserEntity userEntity = response.body();
        if (userEntity != null) {
            LoginView view2 = presenter.view;
            if (view2 != null) {
                Intrinsics.checkNotNull(userEntity);
                Intrinsics.checkNotNullExpressionValue(userEntity, "response.body()!!");
                view2.showUser((UserEntity) userEntity);
            }
        }
    }

    /**
     * Unlike InfoListCallback, no base failure handling is called here; closing the dialog is the
     * only effect.
     */
    @Override public void onFailure(Call<UserEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        BaseView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
}

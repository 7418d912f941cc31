/*
 * Reports the outcome of an update to an existing post to the upload presenter's view. The update
 * counts as successful only when the server's result string is exactly post_updated; nothing is
 * reported while no view is attached.
 */
package app.upload.click;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class PostUpdateCallback extends BaseCallback<BaseEntity> {
    public final UploadPresenter presenter;

    public PostUpdateCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Object obj;
        boolean z;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        UploadView uploadView = this.presenter.view;
        if (uploadView != null) {
            obj = response.body();
            if (obj != null) {
                Intrinsics.checkNotNull(obj);
                // areEqual is null-safe, so a null result simply fails the comparison instead of
                // throwing.
                z = Intrinsics.areEqual(((BaseEntity) obj).getResult(), "post_updated");
            } else {
                z = false;
            }
            // The message is always empty here, on success and on failure alike.
            uploadView.onPostResult(z, "");
        }
    }
}

/*
 * Reports the outcome of a new-post request to the upload presenter's view. A server reply counts
 * as success only when its result string is exactly media_posted, and the reply's result text is
 * passed along as the message. A network failure is reported as unsuccessful with the error
 * message. Nothing is reported while the presenter has no view attached.
 */
package app.upload.click;

import app.network.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class MediaPostCallback extends BaseCallback<BaseEntity> {
    public final UploadPresenter presenter;

    public MediaPostCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Object obj;
        String result;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The view is read when the response arrives, not when the callback is built, so a screen
        // detached in the meantime gets no call.
        UploadView uploadView = this.presenter.view;
        boolean z = false;
        if (uploadView != null) {
            obj = response.body();
            if (obj != null) {
                Intrinsics.checkNotNull(obj);
                // Success needs a non-null body whose result equals media_posted; areEqual is
                // null-safe, so any other value, including a null result, leaves z false.
                if (Intrinsics.areEqual(((BaseEntity) obj).getResult(), "media_posted")) {
                    z = true;
                }
            }
            obj = response.body();
            if (obj == null) {
                // A reply with no body gives an empty message instead of null.
                result = "";
            } else {
                Intrinsics.checkNotNull(obj);
                result = ((BaseEntity) obj).getResult();
            }
            uploadView.onPostResult(z, result);
        }
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        UploadView uploadView = this.presenter.view;
        if (uploadView != null) {
            // Throwable.getMessage() can return null, so on failure the view may receive a null
            // message.
            uploadView.onPostResult(false, th.getMessage());
        }
    }
}

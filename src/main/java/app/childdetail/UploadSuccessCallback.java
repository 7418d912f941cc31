/*
 * Success consumer for an upload. When the result entity is non-null, it tells the presenter's
 * view that the upload succeeded, passing the localized success message and the first uploaded
 * URL. A null entity or a detached view leads to no call.
 */
package app.childdetail;

import android.app.Activity;

import app.mvvm.BasePresenter;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UploadSuccessCallback implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final ChildDetailPresenter presenter;
    public final BaseActivity activity;
    public final ArrayList uploadedUrls;

    public UploadSuccessCallback(
            ChildDetailPresenter presenter,
            BaseActivity baseActivity,
            ArrayList arrayList
    ) {
        this.presenter = presenter;
        this.activity = baseActivity;
        this.uploadedUrls = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        BasePresenter basePresenter = this.presenter;
        Activity act = this.activity;
        ArrayList uploadedUrls = this.uploadedUrls;
        BaseEntity baseEntity = (BaseEntity) obj;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(uploadedUrls, "$uploadedUrl");
        // The returned entity is only tested for null, and none of its fields are read.
        if (baseEntity != null) {

            ChildDetailView childView = (ChildDetailView) basePresenter.view;
            if (childView != null) {
                String string = act.getString(R.string.msg_post_success);
                Intrinsics.checkNotNullExpressionValue(
                        string,
                        "act.getString(R.string.msg_post_success)"
                );
                // Only the first URL is reported. The list must hold at least one element whenever
                // a view is attached, or get(0) throws IndexOutOfBoundsException.
                Object obj2 = uploadedUrls.get(0);
                Intrinsics.checkNotNullExpressionValue(
                        obj2,
                        "uploadedUrl[0]"
                );
                childView.showUploadResult(true, string, (String) obj2);
            }
        }
    }
}

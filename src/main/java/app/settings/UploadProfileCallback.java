/*
 * Rx consumer for an upload response. When a body arrives, it logs the first uploaded URL and
 * shows a success message with that URL on the presenter's view.
 */
package app.settings;

import android.app.Activity;
import android.util.Log;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class UploadProfileCallback implements Consumer {
    public final BaseActivity activity;
    public final AccountPresenter presenter;
    /**
     * Only index 0 is read, and only when a body arrives, so the array must then hold at least one
     * entry or accept throws ArrayIndexOutOfBoundsException.
     */
    public final String[] uploadedUrls;

    public UploadProfileCallback(String[] uploadedUrls, AccountPresenter accountPresenter, BaseActivity baseActivity) {
        this.uploadedUrls = uploadedUrls;
        this.presenter = accountPresenter;
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object value) {
        String[] urls = this.uploadedUrls;
        Activity act = this.activity;
        BaseEntity baseEntity = (BaseEntity) value;
        Intrinsics.checkNotNullParameter(urls, "$uploadedUrl");
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(act, "$act");
        // A null entity does nothing: nothing is logged and no result reaches the view.
        if (baseEntity != null) {
            // stringPlus with an empty string turns a null URL into the text null in the log.
            Log.d("uploadProfile", Intrinsics.stringPlus(urls[0], ""));
            SettingsView settingsView = (SettingsView) presenter.view;
            if (settingsView != null) {
                String string = act.getString(R.string.msg_post_success);
                Intrinsics.checkNotNullExpressionValue(string, "act.getString(R.string.msg_post_success)");
                settingsView.showResult(true, string, urls[0]);
            }
        }
    }
}

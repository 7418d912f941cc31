package app.settings;

import android.app.Activity;
import android.util.Log;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import n.o.c.h_2;

public final class UploadProfileCallback implements l.a.a.e.d {
    public final BaseActivity activity;
    public final AccountPresenter presenter;
    public final String[] uploadedUrls;

    public UploadProfileCallback(String[] uploadedUrls, AccountPresenter accountPresenter, BaseActivity baseActivity) {
        this.uploadedUrls = uploadedUrls;
        this.presenter = accountPresenter;
        this.activity = baseActivity;
    }

    @Override
    public final void a(Object value) {
        String[] urls = this.uploadedUrls;
        AccountPresenter this$0 = this.presenter;
        Activity act = this.activity;
        BaseEntity baseEntity = (BaseEntity) value;
        h_2.e(urls, "$uploadedUrl");
        h_2.e(this$0, "this$0");
        h_2.e(act, "$act");
        if (baseEntity != null) {
            Log.d("uploadProfile", h_2.k(urls[0], ""));
            SettingsView settingsView = (SettingsView) this$0.view;
            if (settingsView != null) {
                String string = act.getString(R.string.msg_post_success);
                h_2.d(string, "act.getString(R.string.msg_post_success)");
                settingsView.showResult(true, string, urls[0]);
            }
        }
    }
}

package app.upload.click;

import app.main.core.mvp.BaseView;

public interface UploadView extends BaseView {
    void onPostResult(boolean z, String str);

    void onProgress(int i);
}

/*
 * Receives post outcomes and upload progress from the upload flow's callbacks.
 */
package app.upload.click;

import app.mvvm.BaseView;

public interface UploadView extends BaseView {
    void onPostResult(boolean z, String str);

    void onProgress(int i);
}

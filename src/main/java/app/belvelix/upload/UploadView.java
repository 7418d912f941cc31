/*
 * View contract that is told whether the record upload succeeded.
 */
package app.belvelix.upload;

import app.mvvm.BaseView;

public interface UploadView extends BaseView {
    void setUploaded(boolean uploaded);
}

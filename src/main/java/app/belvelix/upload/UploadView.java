package app.belvelix.upload;

import app.base.BaseView;

public interface UploadView extends BaseView {
    void setUploaded(boolean uploaded);
}

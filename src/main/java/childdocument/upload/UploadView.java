package childdocument.upload;

import app.base.BaseView;

public interface UploadView extends BaseView {
    void setSaveResult(boolean success);
}

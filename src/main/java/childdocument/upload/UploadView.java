/*
 * View contract the upload consumers report to; setSaveResult carries the add-document outcome.
 */
package childdocument.upload;

import app.mvvm.BaseView;

public interface UploadView extends BaseView {
    void setSaveResult(boolean success);
}

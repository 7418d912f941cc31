/*
 * Adds no members; its view field, which the consumers read, comes from BasePresenter.
 */
package childdocument.upload;

import app.mvvm.BasePresenter;

public final class UploadPresenter extends BasePresenter<UploadView> {
}

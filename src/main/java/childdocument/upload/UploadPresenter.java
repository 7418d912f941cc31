package childdocument.upload;

import app.base.BasePresenter;

public final class UploadPresenter extends BasePresenter<UploadView> {
}

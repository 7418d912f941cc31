package app.child.update;

import app.base.BaseView;

public interface UpdateView extends BaseView {
    void showUpdateResult(boolean success);
}

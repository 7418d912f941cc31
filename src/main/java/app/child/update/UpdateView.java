/*
 * Receives whether the update request returned the result "updated".
 */
package app.child.update;

import app.mvvm.BaseView;

public interface UpdateView extends BaseView {
    void showUpdateResult(boolean success);
}

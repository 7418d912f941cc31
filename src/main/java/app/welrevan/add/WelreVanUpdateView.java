/*
 * Edit screen contract, adding a success-or-failure update report.
 */
package app.welrevan.add;

import app.mvvm.BaseView;

public interface WelreVanUpdateView extends BaseView {

    void showUpdateResult(boolean success);
}

/*
 * Callbacks a presenter's view provides for toasts and progress dialogs.
 */
package app.mvvm;

public interface BaseView {

    void showToastMessage(String message);

    void showProgressDialog();

    void dismissProgressDialog();

    void showToast(int message);
}

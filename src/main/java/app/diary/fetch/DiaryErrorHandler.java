/*
 * Reacts to an RxJava error by clearing the presenter's loading indicator and progress dialog,
 * then showing a password-update failure toast; the throwable itself is ignored.
 */
package app.diary.fetch;

import au.com.dortelio.kindalin.R;

public final class DiaryErrorHandler implements io.reactivex.rxjava3.functions.Consumer {
    public final DiaryPresenter owner;

    public DiaryErrorHandler(DiaryPresenter diaryPresenter) {
        this.owner = diaryPresenter;
    }

    @Override
    public final void accept(Object throwable) {
        DiaryPresenter diaryPresenter = this.owner;
        DiaryView view = (DiaryView) diaryPresenter.view;
        if (view != null) {
            view.showLoading(false, 0);
        }
        // The view is read again from the presenter rather than reused, and a null view ends
        // handling with no toast.
        DiaryView currentView = (DiaryView) diaryPresenter.view;
        if (currentView == null) {
            return;
        }
        currentView.dismissProgressDialog();
        currentView.showToast(R.string.err_update_password_fail);
    }
}

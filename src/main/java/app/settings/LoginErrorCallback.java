/*
 * Rx error consumer that shows a failed result on the presenter's view, using the error's message
 * or its toString text when the message is null.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;


public final class LoginErrorCallback implements Consumer {
    public final AccountPresenter presenter;

    public LoginErrorCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public final void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        SettingsView view = (SettingsView) presenter.view;
        if (view != null) {
            String message = throwable.getMessage();
            if (message == null) {
                message = throwable.toString();
            }
            Intrinsics.checkNotNull(message);
            // false marks a failure, and the empty third argument means there is no uploaded URL
            // to show.
            view.showResult(false, message, "");
        }
    }
}

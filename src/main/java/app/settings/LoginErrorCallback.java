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
        AccountPresenter this$0 = this.presenter;
        Throwable throwable = (Throwable) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        SettingsView view = (SettingsView) this$0.view;
        if (view != null) {
            String message = throwable.getMessage();
            if (message == null) {
                message = throwable.toString();
            }
            Intrinsics.checkNotNull(message);
            view.showResult(false, message, "");
        }
    }
}

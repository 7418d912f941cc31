package app.settings;

import n.o.c.h_2;

public final class LoginErrorCallback implements l.a.a.e.d {
    public final AccountPresenter presenter;

    public LoginErrorCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public final void a(Object value) {
        AccountPresenter this$0 = this.presenter;
        Throwable throwable = (Throwable) value;
        h_2.e(this$0, "this$0");
        h_2.e(throwable, "throwable");
        SettingsView view = (SettingsView) this$0.view;
        if (view != null) {
            String message = throwable.getMessage();
            h_2.c(message);
            view.showResult(false, message, "");
        }
    }
}

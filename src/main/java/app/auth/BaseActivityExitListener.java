package app.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.AuthActivity;

public final class BaseActivityExitListener
    implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public BaseActivityExitListener(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
        final DialogInterface dialog,
        final int which
    ) {
        final Activity act = activity;
        // clear the local database in the background, then reset the session and go back to login
        final DatabaseInitTask task = new DatabaseInitTask(act);
        final l.a.a.c.b disposable = new l.a.a.f.d.c.b<>(task)
            .f(l.a.a.i.a.a_4)
            .b(l.a.a.a.c.b.a())
            .d(l.a.a.f.b.a.d, l.a.a.f.b.a.e);
        new l.a.a.f.f.f_2<>().a(disposable);
        SessionHolder.Companion.setSession(null);
        CacheHolder.setCache(null);
        final Intent intent = new Intent(act, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        act.finish();
        act.finish();
    }
}

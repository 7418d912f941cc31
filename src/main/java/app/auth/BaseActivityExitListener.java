/*
 * Logs out from a BaseActivity when any button of a dialog is pressed. DatabaseInitTask empties
 * the account table on an IO thread. On the calling thread, the saved session and config are set
 * to null, and AuthActivity starts in a fresh task before this activity finishes. The navigation
 * does not wait for the wipe.
 */
package app.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.AuthActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        final Disposable disposable = Single.fromCallable(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
        new CompositeDisposable().add(disposable);
        // The session and config are reset with null as soon as the wipe is scheduled, not once it
        // has completed.
        UiUtils.INSTANCE.saveUserSession(null);
        ConfigPrefs.saveConfigToPrefs(null);
        final Intent intent = new Intent(act, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        act.finish();
        act.finish();
    }
}

/*
 * Stateless dialog handler, shared through INSTANCE, that saves the current time in epoch
 * milliseconds under pref_update_prompt_time. ResetAppUrlListener writes zero to that same key.
 */
package app.ui.main.nav;

import android.content.DialogInterface;

import au.com.dortelio.ui.main.MainActivity;

import app.auth.AppPrefs;

import java.util.Date;

public final class UpdatePromptDismissListener implements DialogInterface.OnClickListener {
    public static final UpdatePromptDismissListener INSTANCE = new UpdatePromptDismissListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int flag7 = MainActivity.DEFAULT_FLAG7;
        AppPrefs.INSTANCE.putLong("pref_update_prompt_time", new Date().getTime());
    }
}

/*
 * Consumes the save result for the preview fragment. It closes the progress dialog, then shows a
 * saved message on true or an error message on false.
 */
package app.preview.media;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;

public final class SaveResultCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final PreviewMediaFragment activity;

    @Override
    public final void accept(Object saved) {
        final PreviewMediaFragment fragment = this.activity;
        final boolean booleanValue = (Boolean) saved;
        FragmentActivity hostActivity = fragment.getActivity();
        // A detached fragment or a missing activity skips everything, including closing the
        // dialog.
        if (!fragment.isAdded() || hostActivity == null) {
            return;
        }
        fragment.dismissProgressDialog();
        BaseActivity baseActivity = fragment.getBaseActivity();
        int i = booleanValue ? R.string.msg_media_is_saved : R.string.booking_error;
        // The 1 is Toast.LENGTH_LONG.
        Toast.makeText(baseActivity, fragment.getString(i), 1).show();
    }

    public SaveResultCallback(PreviewMediaFragment fragment) {
        this.activity = fragment;
    }
}

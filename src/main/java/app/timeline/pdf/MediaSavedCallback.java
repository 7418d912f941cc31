/*
 * Rx consumer for the result of saving media from the PDF viewer: it closes the progress dialog
 * and shows a long toast, the saved message when the result is true and the booking_error text
 * otherwise.
 */
package app.timeline.pdf;

import android.widget.Toast;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class MediaSavedCallback implements Consumer {
    public final TimelinePdfViewActivity activity;

    public MediaSavedCallback(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        boolean saved = (Boolean) obj;
        activity.dismissProgressDialog();
        Toast.makeText(activity, activity.getString(saved ? R.string.msg_media_is_saved : R.string.booking_error), 1).show();
    }
}

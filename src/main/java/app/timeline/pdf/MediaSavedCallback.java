package app.timeline.pdf;

import android.widget.Toast;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import l.a.a.e.d;

public final class MediaSavedCallback implements d {
    public final TimelinePdfViewActivity activity;

    public MediaSavedCallback(TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        boolean saved = (Boolean) obj;
        activity.hideProgress();
        Toast.makeText(activity, activity.getString(saved ? R.string.msg_media_is_saved : R.string.booking_error), 1).show();
    }
}

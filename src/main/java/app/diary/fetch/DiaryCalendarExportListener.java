package app.diary.fetch;

import android.Manifest;
import android.view.View;

// The staff diary's calendar button: asks for the calendar permissions; once granted the fragment exports the
// entries to the device calendar (onRequestPermissionsResult)
public final class DiaryCalendarExportListener implements View.OnClickListener {
    public static final int REQUEST_CALENDAR = 104;

    public final DalveLixFragment fragment;

    public DiaryCalendarExportListener(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                REQUEST_CALENDAR);
    }
}

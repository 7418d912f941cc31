/*
 * Handles the signature image upload result. When there is no result bundle, it shows a failure
 * toast and closes the progress dialog. Otherwise it submits attendance for the report's child,
 * room and date through the activity's view model. The submission includes the typed comment and
 * the uploaded media URL.
 */
package app.attendance.upcoming;

import android.os.Bundle;

import app.upload.UploadResultReceiver;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ReportUploadCallback implements UploadResultReceiver.UploadCallback {

    public final UpcomingDaysActivity activity;
    public final ReportEntity report;
    public final String comment;

    public ReportUploadCallback(UpcomingDaysActivity upcomingDaysActivity, ReportEntity reportEntity, String str) {
        this.activity = upcomingDaysActivity;
        this.report = reportEntity;
        this.comment = str;
    }

    @Override
    public void onUploadResult(int i, Bundle bundle) {
        String string;
        // A null bundle is the only failure case handled here. The progress dialog is dismissed
        // only on this path.
        if (bundle == null) {
            this.activity.showToast(R.string.injury_report_media_fails);
            this.activity.dismissProgressDialog();
            return;
        }
        string = bundle.getString("intent_upload_service_media_url");

        // A bundle without the URL key still submits, with an empty URL.
        if (string == null) {

            string = "";
        }

        // The report must carry a child id, room id and attendance date; checkNotNull throws if
        // any is null.
        String childId = this.report.getChildId();
        Intrinsics.checkNotNull(childId);
        String roomId = this.report.getRoomId();
        Intrinsics.checkNotNull(roomId);
        String attendanceDate = this.report.getAttendanceDate();
        Intrinsics.checkNotNull(attendanceDate);
        this.activity.getViewModel().attendanceSubmit(childId, roomId, this.comment, attendanceDate, string);
    }
}

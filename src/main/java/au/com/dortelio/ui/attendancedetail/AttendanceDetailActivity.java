/*
 * Weekly attendance report screen backed by AttendancePresenter. initData attaches the screen as
 * the view, moves mCal to Monday, shows the week label and asks for rooms. The room spinner
 * listener and the week arrow listeners then drive reloads. The query is carried in two view tags:
 * the report view's tag holds the room id and the week label's tag holds the week start.
 * loadAttendance reads both tags, shows a progress dialog and requests reports, which showReports
 * renders before dismissing the dialog.
 */
package au.com.dortelio.ui.attendancedetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView;

import app.resources.ViewIds;
import app.attendance.AttendancePresenter;
import app.attendance.AttendanceView;
import app.attendance.NextWeekClickListener;
import app.attendance.PreviousWeekClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class AttendanceDetailActivity extends BaseViewModelActivity<AttendanceView, AttendancePresenter> implements AttendanceView {
    /**
     * Start day of the shown week; updateDateRange formats from it and leaves it on that same day
     * afterwards.
     */
    public Calendar mCal;
    public static final int ALL_ROOMS_INDEX = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_attendance_detail;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.attendance_report);
    }

    @Override
    public Class<AttendancePresenter> getViewModelClass() {
        return AttendancePresenter.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The superclass call creates the view model through the holder, so it has to come before
        // attachView and getViewModel.
        super.initData(savedInstanceState);
        attachView(this);
        mCal = Calendar.getInstance();
        // Setting DAY_OF_WEEK stays in the current week, so a Wednesday becomes the Monday two
        // days earlier; which week counts as current follows the locale's first day of week.
        mCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // False only fills the date tag and label; attendance loads once the spinner reports a
        // room and sets the room tag.
        updateDateRange(false);
        getViewModel().getRooms(this);
        findViewById(ViewIds.date_next_prev_imv_left).setVisibility(View.VISIBLE);
        findViewById(ViewIds.date_next_prev_imv_left).setOnClickListener(new PreviousWeekClickListener(this));
        findViewById(ViewIds.date_next_prev_imv_right).setOnClickListener(new NextWeekClickListener(this));
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        AttendanceReportView reportView = ((AttendanceReportView) findViewById(ViewIds.attendance_report_view));
        // The listener gets the same list so it can turn a spinner position into a room id.
        reportView.setRooms(rooms, new RoomSpinnerListener(rooms, this));
    }


    public final void loadAttendance() {
        showProgressDialog();
        // The room tag is written by RoomSpinnerListener and the date tag by updateDateRange.
        String roomId = ((AttendanceReportView) findViewById(ViewIds.attendance_report_view)).getTag().toString();
        String date = ((CustomTextView) findViewById(ViewIds.date_next_prev_tv_week)).getTag().toString();
        getViewModel().getAttendanceByRoom(date, roomId);
    }

    @Override
    public void showReports(List<ReportEntity> reports) {
        // A null list keeps the previous details, but the progress dialog is still dismissed.
        if (reports != null) {
            ((AttendanceReportView) findViewById(ViewIds.attendance_report_view)).setDetails(reports);
        }
        dismissProgressDialog();
    }

    public final void updateDateRange(boolean reload) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdfRp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ((CustomTextView) findViewById(ViewIds.date_next_prev_tv_week)).setTag(sdfRp.format(mCal.getTime()));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.US);
        String dateOne = sdf.format(mCal.getTime());
        // the label ends four days after the start date; the calendar is moved back afterwards
        mCal.add(Calendar.DAY_OF_YEAR, 4);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM", Locale.US);
        String dateTwo = sdf2.format(mCal.getTime());
        mCal.add(Calendar.DAY_OF_YEAR, -4);
        ((CustomTextView) findViewById(ViewIds.date_next_prev_tv_week)).setText(String.format("%s - %s", dateOne, dateTwo));
        if (reload) {
            loadAttendance();
        }
    }

}

/*
 * Turns a flat list of attendance reports into one entry per child, with that child's Monday to
 * Friday slots filled in. It runs as a Callable so ReportsLoadConsumer can execute it off the main
 * thread, and the text for each slot comes from the presenter's formatAttendance. The first report
 * seen for a child becomes that child's entry, so later reports for the same child write into the
 * first one's attendance array.
 */
package app.attendance;

import au.com.dortelio.entity.ReportEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Groups the reports by child and fills each child's weekday attendance slots (Monday to Friday).
 */
public final class AttendanceBuilder implements Callable<List<ReportEntity>> {
    public final List<ReportEntity> reports;
    public final AttendancePresenter presenter;

    @Override
    public final List<ReportEntity> call() throws ParseException {
        // One calendar and one formatter are reused for every report, and both use the default
        // time zone, so the day of the week matches the date string.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ArrayList<ReportEntity> list = new ArrayList<>();
        // A linear scan finds the entry, so output order follows each child's first appearance,
        // and Objects.equals puts all reports with a null child id into one entry.
        for (ReportEntity entity : reports) {
            ReportEntity childEntry = null;
            for (ReportEntity candidate : list) {
                if (Objects.equals(candidate.getChildId(), entity.getChildId())) {
                    childEntry = candidate;
                    break;
                }
            }
            if (childEntry == null) {
                list.add(entity);
                childEntry = entity;
            }
            // A date not in yyyy-MM-dd form throws ParseException out of call, which ends the
            // whole build.
            Date date = sdf.parse(entity.getAttendanceDate());
            calendar.setTime(date);
            // Slots 0 to 4 are Monday to Friday, so a Wednesday report writes slot 2; a second
            // report for the same child and day overwrites the first.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    childEntry.getAttendanceReport()[0] = presenter.formatAttendance(entity);
                    break;
                case Calendar.TUESDAY:
                    childEntry.getAttendanceReport()[1] = presenter.formatAttendance(entity);
                    break;
                case Calendar.WEDNESDAY:
                    childEntry.getAttendanceReport()[2] = presenter.formatAttendance(entity);
                    break;
                case Calendar.THURSDAY:
                    childEntry.getAttendanceReport()[3] = presenter.formatAttendance(entity);
                    break;
                case Calendar.FRIDAY:
                    childEntry.getAttendanceReport()[4] = presenter.formatAttendance(entity);
                    break;
                // Weekend reports still create the child's entry but fill no slot.
                default:
                    break;
            }
        }
        return list;
    }

    public AttendanceBuilder(List<ReportEntity> reports, AttendancePresenter presenter) {
        this.reports = reports;
        this.presenter = presenter;
    }
}

package au.com.dortelio.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.availability.chart.BarChartModel;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.barchart.BarChart;
import au.com.dortelio.ui.view.dailyinfoviews.AttendanceReportView;
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.Arrays;
import java.util.Calendar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Custom views: a swipe list row opens and closes; the calendar, date picker, attendance table and bar chart work. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    @Test
    public void swipeOpensAndClosesRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeListView list = new SwipeListView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.swipeMode, "left").build());
        list.setLayoutManager(new LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                row.addView(new View(activity));
                row.addView(new TextView(activity));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 600);
        View front = ((ViewGroup) list.getChildAt(0)).getChildAt(1);

        long t = SystemClock.uptimeMillis();
        float[] xs = {300, 280, 200, 100, 40};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, xs[i], 50, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(front.getTranslationX() < -100);

        list.closeOpenedItems();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, front.getTranslationX(), 0.01f);
    }

    @Test
    public void calendarAndPickerWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView calendarView = new CalendarView(activity);
        calendarView.refreshCalendar();
        int days = calendarView.adapter.getItemCount();
        assertTrue(days >= 28 && days % 7 == 0);

        SingleDateAndTimePicker picker = new SingleDateAndTimePicker(activity);
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 12, 14, 35, 0);
        date.set(Calendar.MILLISECOND, 0);
        picker.setStepMinutes(5);
        picker.setDefaultDate(date.getTime());
        picker.setIsAmPm(true);
        assertEquals(date.getTime(), picker.getDate());

        AttendanceReportView report = new AttendanceReportView(activity);
        ReportEntity child = new ReportEntity("Mia", "c1", true);
        child.getAttendanceReport()[0] = "true";
        child.getAttendanceReport()[2] = "false Casual";
        report.setDetails(Arrays.asList(child));
        ViewGroup table = (ViewGroup) ((ViewGroup) report.getChildAt(1)).getChildAt(0);
        ViewGroup row = (ViewGroup) table.getChildAt(1);
        assertEquals("Mia", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("\u2713", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("\u2717 Casual", ((TextView) row.getChildAt(3)).getText().toString());
    }

    @Test
    public void barChartGrowsBarsToTheirValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BarChart chart = new BarChart(activity);
        chart.setBarMaxValue(100);
        chart.addBar(new BarChartModel(50, 0xFF3366CC, "50", "Mon", "mon"));
        chart.addBar(new BarChartModel(100, 0xFF3366CC, "100", "Tue", "tue"));
        activity.setContentView(chart);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup monday = (ViewGroup) ((ViewGroup) ((ViewGroup) chart.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ViewGroup tuesday = (ViewGroup) ((ViewGroup) ((ViewGroup) chart.getChildAt(0)).getChildAt(1)).getChildAt(0);
        int track = monday.getHeight();
        assertTrue(track > 0);
        assertEquals(track / 2, monday.getChildAt(0).getLayoutParams().height);
        assertEquals(track, tuesday.getChildAt(0).getLayoutParams().height);
    }
}

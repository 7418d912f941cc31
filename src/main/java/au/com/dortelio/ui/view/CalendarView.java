/*
 * Shows a month grid of day cells in a seven-column recycler list, with buttons for the next and
 * previous month. The shared calendar field holds the displayed month. The buttons move it by one
 * month and report the new month and year to the registered listener, but they do not rebuild the
 * grid. refreshCalendar reads that field and builds a list of day entries, padded with days from
 * the neighbouring months so each row has seven cells. It marks Sundays, today and days that match
 * an entry in events, then hands the list to the inner adapter, which binds a text colour and
 * icons to each cell.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.kindalin.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class CalendarView extends LinearLayout implements
        View.OnClickListener {

    /**
     * Day of the month captured in initView; with currentMonth and currentYear it picks the cell
     * marked as today, and this class never updates any of the three afterwards.
     */
    public int today;
    /**
     * Holds the displayed month: onClick moves it and refreshCalendar reads its month and year,
     * but never moves it.
     */
    public Calendar calendar;
    public int currentMonth;
    private int currentYear;
    /**
     * Each real day is matched against these entries' start dates; when this is null, no day is
     * marked as having an event.
     */
    public List<CalendarEntity> events;
    /**
     * Indexed by the zero-based Calendar.MONTH value; February is stored as 28 and refreshCalendar
     * adds the leap day.
     */
    public final int[] daysInMonth = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };
    public MonthAdapter adapter;
    public OnDateChangeListener listener;

    public CalendarView(Context context) {
        super(context);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. The adapter starts with null items, so the grid stays empty
     * until refreshCalendar is called.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true);
        adapter = new MonthAdapter();
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(
                getContext(), 7, RecyclerView.VERTICAL, false);
        ((RecyclerView) findViewById(R.id.calendar_view_recycle_view))
                .setLayoutManager(gridLayoutManager);
        ((RecyclerView) findViewById(R.id.calendar_view_recycle_view))
                .setAdapter(adapter);
        // Starts at the current date and time; only its month and year matter to the grid.
        calendar = Calendar.getInstance(Locale.US);
        today = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = getMonth();
        currentYear = getYear();
        ((ImageButton) findViewById(R.id.calendar_view_btn_next_month)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.calendar_view_btn_prev_month)).setOnClickListener(this);
    }

    public final int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public final int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    @Override
    public void onClick(View view) {
        // Any other view id leaves the month unchanged but still notifies the listener.
        switch (view.getId()) {
            case R.id.calendar_view_btn_next_month:
                // Calendar.add carries into the year, so December plus one month becomes January
                // of the next year.
                calendar.add(Calendar.MONTH, 1);
                break;
            case R.id.calendar_view_btn_prev_month:
                calendar.add(Calendar.MONTH, -1);
                break;
        }
        if (listener != null) {
            listener.onMonthChanged(getMonth(), getYear());
        }
    }

    public final void refreshCalendar() {
        ((CustomTextView) findViewById(R.id.calendar_view_txt_date))
                .setText(new SimpleDateFormat("MMM yyyy", Locale.US)
                        .format(new Date(calendar.getTimeInMillis())));
        List<CalendarEntity> days = new ArrayList<>();
        int month = calendar.get(Calendar.MONTH);
        // days1 is the length of the displayed month and days2 the length of the month before it,
        // with January wrapping to December for the leading filler labels.
        int days1 = daysInMonth[month];
        int days2 = (month == 0) ? daysInMonth[11] : daysInMonth[month - 1];
        int year = calendar.get(Calendar.YEAR);
        // From here on this local calendar shadows the field. It starts on the first day of the
        // displayed month and is stepped one day at a time, so the field itself is never moved.
        GregorianCalendar calendar = new GregorianCalendar(year,
                month, 1);
        // In a leap year February gets 29 days, and when March is shown the previous month
        // (February) also gets 29 for the filler labels.
        if (calendar.isLeapYear(calendar.get(Calendar.YEAR))) {
            switch (month) {
                case Calendar.FEBRUARY:
                    days1++;
                    break;
                case Calendar.MARCH:
                    days2++;
            }
        }
        // Number of days from the previous month shown before the first day (weeks start on Monday)
        int spaceDays = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month starting on Monday
        // gives 0 and one starting on Sunday gives -1, which wraps to 6; a month starting on
        // Wednesday (4) gets 2 filler days.
        if (spaceDays < 0)
            spaceDays += 7;
        // A copy is used for the filler days and event dates, so the first-of-month calendar stays
        // put for the loop over the real days.
        GregorianCalendar tempCalendar = (GregorianCalendar) calendar.clone();
        for (int i = spaceDays; i >= 1; i--) {
            tempCalendar.add(Calendar.DAY_OF_YEAR, -i);
            CalendarEntity entity = new CalendarEntity();
            entity.setTime(tempCalendar.getTimeInMillis());
            entity.setValid(false);
            // Labels count up to the previous month's last day: with days2 = 30 and two filler
            // days, the labels are 29 and 30.
            entity.setDay(String.valueOf(days2 - i + 1));
            days.add(entity);
        }

        // Each real day gets the time of its own midnight, because the calendar was built at the
        // first of the month and moves by whole days.
        for (int i = 1; i <= days1; i++) {
            CalendarEntity entity = new CalendarEntity();
            entity.setTime(calendar.getTimeInMillis());
            entity.setValid(true);
            entity.setDay(String.valueOf(i));
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                entity.setSun(true);
            }
            if (year == currentYear && month == currentMonth && i == today) {
                entity.setToday(true);
            }
            if (events != null) {
                // The first matching event decides the type and closed flag; break stops the loop,
                // so later events on the same day change nothing. Each event's start value is
                // loaded into tempCalendar as milliseconds.
                for (CalendarEntity event : events) {
                    tempCalendar.setTimeInMillis(event.getStartDate().getDate());
                    if (calendar.get(Calendar.YEAR) == tempCalendar.get(Calendar.YEAR) &&
                            (calendar.get(Calendar.MONTH) == tempCalendar.get(Calendar.MONTH))
                            &&
                            (calendar.get(Calendar.DAY_OF_MONTH) == tempCalendar
                                    .get(Calendar.DAY_OF_MONTH))) {
                        entity.setHasEvent(true);
                        entity.setEventType(event.getEventType());
                        entity.setCentreClosed(event.isCentreClosed());
                        break;
                    }
                }

            }
            days.add(entity);
            // After the last day the calendar sits on the first day of the next month, and the
            // trailing filler starts from there.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Fill the last week with days of the next month
        int size = days.size() % 7;
        // For example, 2 filler days plus 31 days gives 33, and 33 % 7 = 5, so two next-month days
        // labelled 1 and 2 complete the row; when the count is already a multiple of 7, nothing is
        // added.
        if (size != 0) {
            for (int i = 1; i <= 7 - size; i++) {
                CalendarEntity entity = new CalendarEntity();
                entity.setTime(calendar.getTimeInMillis());
                entity.setValid(false);
                entity.setDay(String.valueOf(i));
                days.add(entity);
                if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                    entity.setSun(true);
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // The whole list is replaced and a full rebind is requested.
        adapter.items = days;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public final void setOnDateChangeListener(OnDateChangeListener onDateChange) {
        this.listener = onDateChange;

    }

    public interface OnDateChangeListener {

        /**
         * month is the zero-based Calendar.MONTH value.
         */
        void onMonthChanged(int month, int year);

    }

    public final class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.DayViewHolder> {

        public List<CalendarEntity> items;

        @Override
        public int getItemCount() {
            // Reports no cells until refreshCalendar first assigns items.
            return items == null ? 0 : items.size();
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_calendar, parent, false);
            return new DayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            CalendarEntity entity = items.get(position);
            holder.dayText.setText(entity.getDay());
            // Event days get white text and an icon chosen by event type 1, 2 or 3. Any other type
            // shows the centre-closed icon or the general event icon, depending on the closed
            // flag.
            if (entity.isHasEvent()) {
                holder.dayText.setTextColor(
                        getContext().getColor(R.color.white));
                switch (entity.getEventType()) {
                    case 1:
                        holder.eventIcon.setImageResource(
                                R.drawable.ic_calendar_event_up_coming);
                        break;
                    case 2:
                        holder.eventIcon.setImageResource(
                                R.drawable.ic_calendar_event_absent);
                        break;
                    case 3:
                        holder.eventIcon.setImageResource(
                                R.drawable.ic_calendar_event_casual);
                        break;
                    default:
                        if (entity.isCentreClosed())
                            holder.eventIcon.setImageResource(
                                    R.drawable.ic_calendar_centre_closed);
                        else
                            holder.eventIcon.setImageResource(
                                    R.drawable.ic_calendar_event);

                }
            } else {
                // The Sunday colour takes precedence over the valid check, so a filler Sunday from
                // a neighbouring month still gets the Sunday colour.
                holder.dayText.setTextColor(
                        getContext().getColor(
                                entity.isSun() ? R.color.calendar_btn_add
                                        : (entity.isValid() ? R.color.colorPrimary
                                                : R.color.view_calendar_disabled_item)));
            }
            // Both visibilities are set on every bind because holders are reused, and otherwise a
            // recycled cell would keep the icons of its previous day.
            holder.todayIcon.setVisibility(entity.isToday() ? VISIBLE
                    : INVISIBLE);
            holder.eventIcon
                    .setVisibility(!entity.isHasEvent() ? INVISIBLE
                            : VISIBLE);
        }

        public final class DayViewHolder extends RecyclerView.ViewHolder {

            public TextView dayText;

            public ImageView eventIcon;

            public ImageView todayIcon;

            public DayViewHolder(View itemView) {
                super(itemView);
                this.dayText =
                        ((CustomClickTextView) itemView
                                .findViewById(R.id.item_calendar_txt_date));

                this.eventIcon = ((ImageView) itemView
                        .findViewById(R.id.item_calendar_imv_event));
                this.todayIcon = ((ImageView) itemView
                        .findViewById(R.id.item_calendar_imv_today));
            }
        }
    }
}

/*
 * Builds seven NumberPicker wheels in a row once, then only shows or hides them. Every setter that
 * changes the range, the minute step, the default date or the 12/24-hour mode calls refresh().
 * refresh() refills the day and minute labels and the year and hour bounds, and moves each wheel
 * to the default date. A change on the year or month wheel reruns updateDaysOfMonth(), so the
 * day-of-month wheel ends at that month's last day. getDate() starts from the default date and
 * overwrites only the fields whose wheels are visible, counting day-wheel indices from the
 * firstDay saved by the last refresh(). The visibility setters don't refresh, so they can be
 * called in any order.
 */
package au.com.dortelio.ui.view.datetimepicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker made of wheels side by side: a day wheel ("Wed 12 Mar", the days between the
 * minimum and maximum date), or year / month / day-of-month wheels, then hour, minute (in steps) and
 * AM/PM wheels. Which wheels show is set with the setDisplay... methods; {@link #getDate()} reads the
 * date they point at.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    /**
     * Days on each side of the default date that the day wheel spans when minDate or maxDate is
     * null; with neither set, that gives 365 + 365 + 1 = 731 labels.
     */
    private static final int DEFAULT_DAYS_RANGE = 365;

    private final NumberPicker daysPicker;
    private final NumberPicker yearsPicker;
    private final NumberPicker monthsPicker;
    private final NumberPicker daysOfMonthPicker;
    private final NumberPicker hoursPicker;
    private final NumberPicker minutesPicker;
    private final NumberPicker amPmPicker;

    private Date minDate;
    private Date maxDate;
    private Date defaultDate = new Date();
    /**
     * Midnight of the first label on the day wheel, set by refresh(); getDate() adds the wheel's
     * index to it, so it has to match the labels that are loaded.
     */
    private Calendar firstDay;
    private boolean isAmPm;
    /**
     * Minutes between entries on the minute wheel, kept between 1 and 30 by setStepMinutes().
     */
    private int stepMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        daysPicker = addWheel();
        yearsPicker = addWheel();
        monthsPicker = addWheel();
        daysOfMonthPicker = addWheel();
        hoursPicker = addWheel();
        minutesPicker = addWheel();
        amPmPicker = addWheel();
        // The day and year wheels stop at their ends instead of wrapping from the last entry to
        // the first; refresh() relies on this when a value lies outside their range.
        daysPicker.setWrapSelectorWheel(false);
        yearsPicker.setWrapSelectorWheel(false);
        monthsPicker.setMinValue(0);
        monthsPicker.setMaxValue(11);
        // Month values 0 to 11 match Calendar.MONTH, so refresh(), updateDaysOfMonth() and
        // getDate() pass them to Calendar without converting.
        monthsPicker.setDisplayedValues(new DateFormatSymbols(Locale.getDefault()).getShortMonths().clone());
        amPmPicker.setMinValue(0);
        amPmPicker.setMaxValue(1);
        // Value 0 is AM and 1 is PM; refresh() and getDate() use this when converting between
        // 12-hour and 24-hour hours.
        amPmPicker.setDisplayedValues(new DateFormatSymbols(Locale.getDefault()).getAmPmStrings().clone());
        NumberPicker.OnValueChangeListener monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDaysOfMonth();
            }
        };
        // Only year and month changes move the day-of-month bound; for example, going from March
        // to February of 2023 lowers the maximum from 31 to 28.
        yearsPicker.setOnValueChangedListener(monthListener);
        monthsPicker.setOnValueChangedListener(monthListener);
        setDisplayDays(true);
        setDisplayYears(false);
        setDisplayMonths(false);
        setDisplayDaysOfMonth(false);
        setDisplayHours(true);
        setDisplayMinutes(true);
        setIsAmPm(false);
        refresh();
    }

    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 4dp on each side, converted to pixels for the screen density; for example, 8 px at
        // density 2.0.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        addView(picker, params);
        return picker;
    }

    public void setCurved(boolean curved) {
        // a curved wheel shows its neighbours fading away; a flat one shows them plainly
        for (int i = 0; i < getChildCount(); i++) {
            // A curved wheel gets 24dp of fade at its top and bottom edges, and a flat one gets
            // none.
            getChildAt(i).setFadingEdgeLength(curved ? (int) (24 * getResources().getDisplayMetrics().density) : 0);
            getChildAt(i).setVerticalFadingEdgeEnabled(curved);
        }
    }

    /** The platform wheels always show three rows (the selected one between its neighbours) */
    public void setVisibleItemCount(int visibleItemCount) {
    }

    public void setStepMinutes(int stepMinutes) {
        // Clamped to the range 1 to 30, and 60 / step gives the number of minute entries. A step
        // of 15 gives 4 entries (00, 15, 30, 45). A step that doesn't divide 60, such as 7, gives
        // 8 entries up to 49.
        this.stepMinutes = Math.max(1, Math.min(30, stepMinutes));
        refresh();
    }

    public void setSelectedTextColor(int color) {
        // NumberPicker.setTextColor exists only from API level 29, so on older versions the
        // colours stay as they are.
        if (Build.VERSION.SDK_INT >= 29) {
            for (int i = 0; i < getChildCount(); i++) {
                ((NumberPicker) getChildAt(i)).setTextColor(color);
            }
        }
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        refresh();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        refresh();
    }

    public void setDefaultDate(Date defaultDate) {
        // A null date is ignored, so defaultDate is never null and refresh() and getDate() read it
        // without checks.
        if (defaultDate != null) {
            this.defaultDate = defaultDate;
            refresh();
        }
    }

    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        // The hour wheel runs from 1 to 12 in 12-hour mode and from 0 to 23 otherwise. The AM/PM
        // wheel shows only when the hour wheel is also visible.
        hoursPicker.setMinValue(isAmPm ? 1 : 0);
        hoursPicker.setMaxValue(isAmPm ? 12 : 23);
        amPmPicker.setVisibility(isAmPm && hoursPicker.getVisibility() == VISIBLE ? VISIBLE : GONE);
        refresh();
    }

    public void setDisplayDays(boolean display) {
        daysPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayYears(boolean display) {
        yearsPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayMonths(boolean display) {
        monthsPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayDaysOfMonth(boolean display) {
        daysOfMonthPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayHours(boolean display) {
        hoursPicker.setVisibility(display ? VISIBLE : GONE);
        amPmPicker.setVisibility(display && isAmPm ? VISIBLE : GONE);
    }

    public void setDisplayMinutes(boolean display) {
        minutesPicker.setVisibility(display ? VISIBLE : GONE);
    }

    /** Fills the wheels for the current range and points them at the default date */
    private void refresh() {
        Calendar selected = Calendar.getInstance();
        selected.setTime(defaultDate);

        Calendar start = Calendar.getInstance();
        // Without a minimum, the range starts 365 days before the default date; the end is set the
        // same way below.
        if (minDate != null) {
            start.setTime(minDate);
        } else {
            start.setTime(defaultDate);
            start.add(Calendar.DAY_OF_YEAR, -DEFAULT_DAYS_RANGE);
        }
        Calendar end = Calendar.getInstance();
        if (maxDate != null) {
            end.setTime(maxDate);
        } else {
            end.setTime(defaultDate);
            end.add(Calendar.DAY_OF_YEAR, DEFAULT_DAYS_RANGE);
        }
        // Both ends are moved to midnight so their difference is a whole number of days. An end
        // earlier than the start shrinks the range to a single day.
        clearTime(start);
        clearTime(end);
        if (end.before(start)) {
            end.setTime(start.getTime());
        }
        firstDay = start;

        // day wheel: one label per day from start to end
        int dayCount = (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0) + 1;
        String[] labels = new String[dayCount];
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        Calendar day = (Calendar) start.clone();
        for (int i = 0; i < dayCount; i++) {
            labels[i] = dayFormat.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The old labels are cleared before the bounds change and the new ones are set after, so
        // the picker never reads a labels array shorter than its range while that range changes.
        daysPicker.setDisplayedValues(null);
        daysPicker.setMinValue(0);
        daysPicker.setMaxValue(dayCount - 1);
        daysPicker.setDisplayedValues(labels);
        Calendar selectedDay = (Calendar) selected.clone();
        clearTime(selectedDay);
        // This is the default day's index counted from start; a default date outside the range is
        // clamped to the first or last label.
        int dayIndex = (int) Math.round((selectedDay.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0);
        daysPicker.setValue(Math.max(0, Math.min(dayCount - 1, dayIndex)));

        // The year wheel spans the years of start and end. Because wrapping is off, a default year
        // outside that span lands on the nearest end.
        yearsPicker.setMinValue(start.get(Calendar.YEAR));
        yearsPicker.setMaxValue(end.get(Calendar.YEAR));
        yearsPicker.setValue(selected.get(Calendar.YEAR));
        monthsPicker.setValue(selected.get(Calendar.MONTH));
        // This runs after the year and month are set, so the day-of-month bound fits them; the
        // selected day is then capped, so 31 becomes 30 in a 30-day month.
        updateDaysOfMonth();
        daysOfMonthPicker.setValue(Math.min(selected.get(Calendar.DAY_OF_MONTH), daysOfMonthPicker.getMaxValue()));

        int hour = selected.get(Calendar.HOUR_OF_DAY);
        if (isAmPm) {
            // Conversion from 24-hour time: 0 becomes 12 AM, 12 stays 12 PM and 13 becomes 1 PM.
            int hour12 = hour % 12;
            hoursPicker.setValue(hour12 == 0 ? 12 : hour12);
            amPmPicker.setValue(hour < 12 ? 0 : 1);
        } else {
            hoursPicker.setValue(hour);
        }

        int steps = 60 / stepMinutes;
        String[] minutes = new String[steps];
        for (int i = 0; i < steps; i++) {
            minutes[i] = String.format(Locale.US, "%02d", i * stepMinutes);
        }
        minutesPicker.setDisplayedValues(null);
        minutesPicker.setMinValue(0);
        minutesPicker.setMaxValue(steps - 1);
        minutesPicker.setDisplayedValues(minutes);
        // The minute rounds down to a step; 47 with a step of 15 gives index 3 (45). The cap keeps
        // 59 with a step of 7 at index 7, not 8.
        minutesPicker.setValue(Math.min(steps - 1, selected.get(Calendar.MINUTE) / stepMinutes));
    }

    private void updateDaysOfMonth() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time fields, so getActualMaximum depends only on the chosen
        // year and month; month 1 in 2024 gives 29.
        month.clear();
        month.set(yearsPicker.getValue(), monthsPicker.getValue(), 1);
        daysOfMonthPicker.setMinValue(1);
        daysOfMonthPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** The date and time the visible wheels point at (hidden wheels keep the default date's values) */
    public Date getDate() {
        Calendar result = Calendar.getInstance();
        result.setTime(defaultDate);
        if (daysPicker.getVisibility() == VISIBLE) {
            // firstDay plus the index gives the chosen day. Only its year, month and day are
            // copied, so the time still comes from the default date or from the wheels below.
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_YEAR, daysPicker.getValue());
            result.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        if (yearsPicker.getVisibility() == VISIBLE) {
            result.set(Calendar.YEAR, yearsPicker.getValue());
        }
        if (monthsPicker.getVisibility() == VISIBLE) {
            // The day goes to 1 before the month changes so that 31 January moved to February
            // doesn't roll into March. With the day-of-month wheel hidden, the result stays on the
            // 1st.
            result.set(Calendar.DAY_OF_MONTH, 1);
            result.set(Calendar.MONTH, monthsPicker.getValue());
        }
        if (daysOfMonthPicker.getVisibility() == VISIBLE) {
            // The day is capped at the length of the year and month already set in result.
            result.set(Calendar.DAY_OF_MONTH, Math.min(daysOfMonthPicker.getValue(),
                    result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (hoursPicker.getVisibility() == VISIBLE) {
            int hour = hoursPicker.getValue();
            if (isAmPm) {
                // Conversion to 24-hour time: 12 AM gives 0, 12 PM gives 12 and 3 PM gives 15.
                hour = hour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
            }
            result.set(Calendar.HOUR_OF_DAY, hour);
        }
        if (minutesPicker.getVisibility() == VISIBLE) {
            // The index times the step gives the minute; index 3 with a 15-minute step gives 45.
            result.set(Calendar.MINUTE, minutesPicker.getValue() * stepMinutes);
        }
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }
}

// Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (material-calendarview 2.x, not
// served; only the pre-AndroidX 1.4.x is): a month (or week) of days under a title with previous/next arrows.
// Tapping a day selects it as the selection mode says; days outside the minimum/maximum dates can't be selected.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    /**
     * A fixed colour here; the library takes the selection colour from mcv_selectionColor, else
     * from the theme's accent colour.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#3F51B5");

    private State state = new State(new StateBuilder());
    private int selectionMode = SELECTION_MODE_SINGLE;
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private LocalDate shown = LocalDate.now();
    private final TextView title;
    private final GridLayout days;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reach the layout; the library also reads its mcv_ attributes from them, such
     * as selection mode, colours and first day of week.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton("\u2039", -1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView next = headerButton("\u203A", 1);
        header.addView(previous, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    private TextView headerButton(String text, final int step) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(24);
        button.setPadding(32, 8, 32, 8);
        button.setOnClickListener(v -> {
            shown = state.calendarMode == CalendarMode.WEEKS ? shown.plusWeeks(step) : shown.plusMonths(step);
            render();
        });
        return button;
    }

    public State state() {
        return state;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selectedDates.clear();
        } else if (mode == SELECTION_MODE_SINGLE && selectedDates.size() > 1) {
            selectedDates.subList(0, selectedDates.size() - 1).clear();
        }
        render();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null || selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        if (selected && !selectedDates.contains(day)) {
            if (selectionMode == SELECTION_MODE_SINGLE) {
                selectedDates.clear();
            }
            selectedDates.add(day);
        } else if (!selected) {
            selectedDates.remove(day);
        }
        render();
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    private boolean enabled(LocalDate date) {
        return (state.minDate == null || !date.isBefore(state.minDate.getDate()))
                && (state.maxDate == null || !date.isAfter(state.maxDate.getDate()));
    }

    private void render() {
        days.removeAllViews();
        boolean weeks = state.calendarMode == CalendarMode.WEEKS;
        title.setText(shown.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        for (int i = 0; i < 7; i++) {
            TextView label = cell(state.firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            label.setTextColor(Color.GRAY);
        }
        LocalDate start = (weeks ? shown : shown.withDayOfMonth(1))
                .with(TemporalAdjusters.previousOrSame(state.firstDayOfWeek));
        for (int i = 0; i < 7 * state.calendarMode.visibleWeeksCount; i++) {
            final LocalDate date = start.plusDays(i);
            TextView cell = cell(String.valueOf(date.getDayOfMonth()));
            final CalendarDay day = CalendarDay.from(date);
            boolean inMonth = weeks || date.getMonthValue() == shown.getMonthValue();
            if (!enabled(date) || !inMonth) {
                cell.setTextColor(Color.LTGRAY);
            } else {
                // In this stub a tap on a selected day deselects it in every mode, and range mode
                // toggles each day on its own as multiple mode does. In the library, a tap in
                // single mode keeps the day selected, and range mode selects every day between two
                // taps.
                cell.setOnClickListener(v -> setDateSelected(day, !selectedDates.contains(day)));
            }
            if (selectedDates.contains(day)) {
                cell.setBackgroundColor(SELECTED_COLOR);
                cell.setTextColor(Color.WHITE);
            }
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 16, 8, 16);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        days.addView(cell, params);
        return cell;
    }

    public class State {
        public final CalendarMode calendarMode;
        public final DayOfWeek firstDayOfWeek;
        private final CalendarDay minDate;
        private final CalendarDay maxDate;

        State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            firstDayOfWeek = builder.firstDayOfWeek;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        /**
         * This stub starts weeks on Sunday whatever the locale; the library's default first day of
         * the week follows the device locale.
         */
        private DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
        private CalendarDay minDate;
        private CalendarDay maxDate;

        StateBuilder() {
        }

        StateBuilder(State state) {
            calendarMode = state.calendarMode;
            firstDayOfWeek = state.firstDayOfWeek;
            minDate = state.minDate;
            maxDate = state.maxDate;
        }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maxDate = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public void commit() {
            state = new State(this);
            if (minDate != null && shown.isBefore(minDate.getDate())) {
                shown = minDate.getDate();
            } else if (maxDate != null && shown.isAfter(maxDate.getDate())) {
                shown = maxDate.getDate();
            }
            render();
        }
    }
}

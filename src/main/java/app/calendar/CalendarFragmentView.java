/*
 * Screen calls used by the calendar callbacks: show an events PDF link or the decoded event list.
 */
package app.calendar;

import app.mvvm.BaseView;

import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

public interface CalendarFragmentView extends BaseView {

    void showPdf(String pdfUrl);

    void showCalendarEvents(List<CalendarEntity> calendarEntities);
}

/*
 * View contract for event screens: it receives the loaded events and whether an RSVP succeeded.
 */
package app.event.calendar;

import app.mvvm.BaseView;
import au.com.dortelio.entity.CalendarEntity;

import java.util.List;

public interface CalendarView2 extends BaseView {

    void setRsvpResult(boolean z);

    void showEvents(List<CalendarEntity> entityEntities);

}

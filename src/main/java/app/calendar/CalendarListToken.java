/*
 * Captures the generic type List of CalendarEntity for Gson deserialization.
 */
package app.calendar;

import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CalendarListToken extends TypeToken<List<? extends CalendarEntity>> {
}

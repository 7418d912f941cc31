/*
 * Generic report-list type for Gson, kept past erasure by subclassing.
 */
package app.auth;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListTypeToken extends TypeToken<List<? extends ReportEntity>> {

}

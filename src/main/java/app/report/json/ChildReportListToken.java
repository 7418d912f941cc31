/*
 * Captures the list-of-reports type Gson needs for bottle arrays.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChildReportListToken extends TypeToken<List<? extends ReportEntity>> {}

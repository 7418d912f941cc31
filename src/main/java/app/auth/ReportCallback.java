/*
 * Receives either the loaded report list or the error that stopped the load.
 */
package app.auth;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportCallback {

    void onReportsLoaded(List<ReportEntity> reports);

    void onFailure(Throwable error);
}

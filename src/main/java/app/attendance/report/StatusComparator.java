/*
 * Orders report entries by ascending status via compareValues; both arguments must be
 * ReportEntity, or the casts fail.
 */
package app.attendance.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StatusComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ReportEntity) obj).getStatus(), ((ReportEntity) obj2).getStatus());
    }
}

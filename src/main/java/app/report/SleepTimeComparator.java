/*
 * Comparator that orders report entries by the Long value returned from their timestamp's getDate.
 */
package app.report;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SleepTimeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        BaseEntity.DateEntity timestamp = ((ReportEntity) first).getTimestamp();
        // Both entries must have a timestamp, or this null check throws during the sort;
        // compareValues then places a null date before any non-null one.
        Intrinsics.checkNotNull(timestamp);
        Long date = timestamp.getDate();
        BaseEntity.DateEntity timestamp2 = ((ReportEntity) second).getTimestamp();
        Intrinsics.checkNotNull(timestamp2);
        return ComparisonsKt.compareValues(date, timestamp2.getDate());
    }
}

/*
 * Orders report entries by timestamp date, earliest first. Both items must be ReportEntity objects
 * with a non-null timestamp, or the cast or null check throws. compareValues places a null date
 * before any non-null one.
 */
package app.report.sleep;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        BaseEntity.DateEntity timestamp = ((ReportEntity) o1).getTimestamp();
        Intrinsics.checkNotNull(timestamp);
        Long date = timestamp.getDate();
        BaseEntity.DateEntity timestamp2 = ((ReportEntity) o2).getTimestamp();
        Intrinsics.checkNotNull(timestamp2);
        return ComparisonsKt.compareValues(date, timestamp2.getDate());
    }
}

/*
 * Orders ReportEntity values by ascending date-added timestamp; Long.compare avoids the overflow
 * that subtracting two longs could cause, and both items need a non-null date-added.
 */
package app.attendance2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class DateAddedComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ReportEntity r1 = (ReportEntity) o1;
        ReportEntity r2 = (ReportEntity) o2;
        BaseEntity.DateEntity dateAdded = r1.getDateAdded();
        long date = dateAdded.getDate();
        BaseEntity.DateEntity otherDateAdded = r2.getDateAdded();
        return Long.compare(date, otherDateAdded.getDate());
    }

    public static final DateAddedComparator INSTANCE = new DateAddedComparator();
}

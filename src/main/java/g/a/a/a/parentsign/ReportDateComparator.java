/*
 * Comparator for sorting reports in ascending order by the long value of their added date.
 * Example: dates 100 and 200 compare to -1, so the report dated 100 comes first. A report with no
 * added date makes checkNotNull throw, and an element that is not a ReportEntity fails the cast.
 * The single shared instance is safe to reuse because it holds no state.
 */
package g.a.a.a.parentsign;

import kotlin.jvm.internal.Intrinsics;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class ReportDateComparator implements Comparator {
    public static final ReportDateComparator INSTANCE;

    static {
        ReportDateComparator reportDateComparator = new ReportDateComparator();
        INSTANCE = reportDateComparator;
    }

    // Orders reports by the date they were added.
    @Override
    public final int compare(Object obj, Object obj2) {
        ReportEntity reportEntity = (ReportEntity) obj;
        ReportEntity reportEntity2 = (ReportEntity) obj2;
        Intrinsics.checkNotNullParameter(reportEntity, "r1");
        Intrinsics.checkNotNullParameter(reportEntity2, "r2");
        BaseEntity.DateEntity dateAdded = reportEntity.getDateAdded();
        Intrinsics.checkNotNull(dateAdded);
        long date = dateAdded.getDate();
        BaseEntity.DateEntity dateAdded2 = reportEntity2.getDateAdded();
        Intrinsics.checkNotNull(dateAdded2);
        long j2 = dateAdded2.getDate();
        return Intrinsics.compare(date, j2);
    }
}

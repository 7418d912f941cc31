package app.attendance.report;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

public final class StatusComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return c.h.b.e.a.c.u.w(((ReportEntity) obj).getStatus(), ((ReportEntity) obj2).getStatus());
    }
}

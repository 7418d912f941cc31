package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;

import c.h.b.e.a.c.u;

import java.util.Comparator;

public final class ReportComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return u.w(((ReportEntity) obj).getChild(), ((ReportEntity) obj2).getChild());
    }
}

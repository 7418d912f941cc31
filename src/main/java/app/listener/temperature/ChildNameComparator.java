package app.listener.temperature;

import au.com.dortelio.entity.ReportEntity;

import c.h.b.e.a.c.u;

import java.util.Comparator;

public final class ChildNameComparator<T> implements Comparator<ReportEntity> {
    @Override
    public final int compare(ReportEntity e1, ReportEntity e2) {
        return u.w(e1.getChild(), e2.getChild());
    }
}

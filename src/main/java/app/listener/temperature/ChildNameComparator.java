/*
 * Orders report entries by child name using Kotlin's compareValues, which ranks a null name before
 * any non-null one.
 */
package app.listener.temperature;

import au.com.dortelio.entity.ReportEntity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ChildNameComparator<T> implements Comparator<ReportEntity> {
    @Override
    public final int compare(ReportEntity e1, ReportEntity e2) {
        return ComparisonsKt.compareValues(e1.getChild(), e2.getChild());
    }
}

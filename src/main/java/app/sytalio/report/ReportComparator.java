/*
 * Orders report entities by child name using Kotlin's compareValues, which places null names
 * before non-null ones.
 */
package app.sytalio.report;

import au.com.dortelio.entity.ReportEntity;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ReportComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ReportEntity) obj).getChild(), ((ReportEntity) obj2).getChild());
    }
}

/*
 * Orders shift entries by their shift value using Kotlin's compareValues, which puts null values
 * before non-null ones.
 */
package app.roster.ui;

import kotlin.comparisons.ComparisonsKt;
import au.com.dortelio.entity.HomePopupEntity;

import java.util.Comparator;

public final class ShiftComparator2<T> implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((HomePopupEntity) left).getShift(), ((HomePopupEntity) right).getShift());
    }
}

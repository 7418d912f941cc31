/*
 * Orders HomePopupEntity items by their shift string. compareValues puts a null shift before any
 * non-null one and compares strings lexicographically, so "AM" comes before "PM".
 */
package app.roster.ui;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;

import java.util.Comparator;

public final class ShiftComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((HomePopupEntity) (BaseEntity) obj).getShift(), ((HomePopupEntity) (BaseEntity) obj2).getShift());
    }
}

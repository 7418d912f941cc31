/*
 * Orders reports by their timestamp's date, ascending; a null report or timestamp throws.
 */
package app.childdetail

import au.com.dortelio.entity.ReportEntity

import java.util.Comparator

class ReportTimestampComparator<T> : Comparator<ReportEntity> {
    override fun compare(o: ReportEntity?, o1: ReportEntity?): Int {
        return compareValues(o?.timestamp!!.date, o1?.timestamp!!.date)
    }

}

/*
 * Orders diary entries by ascending start date; an entry without a start date throws.
 */
package app.diary.fetch

import au.com.dortelio.entity.DiaryEntity

class DiaryDateComparator : Comparator<DiaryEntity> {

    override fun compare(
        entity1: DiaryEntity,
        entity2: DiaryEntity
    ): Int = compareValues(entity1.startDateTime!!.date, entity2.startDateTime!!.date)
}

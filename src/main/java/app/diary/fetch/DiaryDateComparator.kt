package app.diary.fetch

import au.com.dortelio.entity.DiaryEntity

class DiaryDateComparator : Comparator<DiaryEntity> {

    override fun compare(
        entity1: DiaryEntity,
        entity2: DiaryEntity
    ): Int = c.h.b.e.a.c.u.w(entity1.startDateTime!!.date, entity2.startDateTime!!.date)
}

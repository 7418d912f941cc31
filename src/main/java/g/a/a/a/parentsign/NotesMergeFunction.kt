package g.a.a.a.parentsign

import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.ReportEntity

import io.reactivex.rxjava3.functions.Function

// Flattens the child details into one list: each child that has notes, followed by its sorted notes.
object NotesMergeFunction: Function<Array<Any>,ArrayList<Any>>{
    override fun apply(objects: Array<Any>): ArrayList<Any> {
        val list = arrayListOf<Any>()
        for (any  in objects) {
            // Every element must be a ChildDetailEntity, or the cast throws.
            val parent = any as ChildDetailEntity
            val notes = parent.notes
            // Children without notes are left out of the result. A child's notes are sorted in
            // place, so the entity's own list keeps the new order.
            if(!notes.isNullOrEmpty()) {
                (notes as ArrayList<ReportEntity>).sortWith(ReportDateComparator.INSTANCE)
                parent.isChecked = true
                list.add(parent)
                list.addAll(notes)
            }
        }
        return list
    }
}

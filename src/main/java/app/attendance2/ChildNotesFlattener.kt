/*
 * Turns an array of ChildDetailEntity into one flat list. Each child that has notes is marked
 * checked and followed by its notes, sorted in place with DateAddedComparator. Children with no
 * notes are left out.
 */
package app.attendance2

import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.ReportEntity
import io.reactivex.rxjava3.functions.Function

object ChildNotesFlattener : Function<Any, Any> {

    override fun apply(arr: Any): Any = with(ArrayList<Any>()) {
        (arr as Array<*>).forEach { obj ->
            val child = obj as ChildDetailEntity
            val notes = child.notes
            if (notes.isNullOrEmpty()) return@forEach

            (notes as ArrayList<ReportEntity>).sortWith(DateAddedComparator.INSTANCE)
            child.isChecked = true
            add(child)
            addAll(notes)
        }
        this
    }

}

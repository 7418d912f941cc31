/*
 * Forwards a click to the adapter's item listener. It passes the view's tag, which must be a
 * String, together with the row's current position.
 */
package app.diary.fetch

import android.view.View

class TagClickListener(
    private val adapter: DiaryAdapter,
    private val holder: DiaryAdapter.DiaryViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val tag = v.tag as String
        val listener = adapter.itemActionListener
        listener?.onItemAction(tag, v, holder.adapterPosition)
    }
}

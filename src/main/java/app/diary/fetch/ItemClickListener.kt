package app.diary.fetch

import android.view.View

// A tap on a task of the staff diary opens its "complete task" dialog (tasks screen only)
class ItemClickListener(
    private val adapter: DiaryAdapter,
    private val holder: DiaryAdapter.DiaryViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (!adapter.isTaskScreen || position < 0) return
        adapter.itemActionListener?.onItemAction(adapter.adapterItems[position], v, position)
    }
}

package app.mvvm.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.common.recycler.ItemActionListener

abstract class BaseRecyclerAdapter<T, K : RecyclerView.ViewHolder>
    : RecyclerView.Adapter<K>() {
    var items: List<T>? = null
        set(value) {
            field = value?.let {
                ArrayList(value)
            }
            visibleItems = if (field.isNullOrEmpty()) ArrayList() else field!! as ArrayList<T>
        }
    var visibleItems = ArrayList<T>()
    lateinit var context: Context
    lateinit var stateHolder: ItemActionListener
    override fun getItemCount() = visibleItems.size
}

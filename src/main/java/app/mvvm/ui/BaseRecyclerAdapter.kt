/*
 * Base RecyclerView adapter that keeps its own copy of the assigned list and counts items from it;
 * subclasses supply view holders and binding.
 */
package app.mvvm.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.common.recycler.ItemActionListener

abstract class BaseRecyclerAdapter<T>
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T>? = null
        set(value) {
            field = value?.let {
                ArrayList(value)
            }
            // Null or empty input gives a new empty list, so getItemCount then returns 0.
            adapterItems = if (field.isNullOrEmpty()) ArrayList() else field!! as ArrayList<T>
        }
    // lateinit: Java callers use both the field and getAdapterItems()/setAdapterItems()
    lateinit var adapterItems: ArrayList<T>
    lateinit var context: Context
    @JvmField
    var itemActionListener: ItemActionListener? = null

    init {
        adapterItems = ArrayList()
    }

    override fun getItemCount() = adapterItems.size
}

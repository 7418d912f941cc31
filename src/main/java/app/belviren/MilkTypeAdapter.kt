/*
 * Shows a fixed array of strings as list rows. Each row is a TextView inflated from a layout. A
 * holder kept in the view's tag lets recycled rows be refilled without inflating again.
 */
package app.belviren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.kindalin.R

class MilkTypeAdapter(ctx: Context, val types: Array<String>) : BaseAdapter() {

    private val inflater: LayoutInflater

    override fun getCount(): Int {
        return types.size
    }

    override fun getItem(position: Int): Any {
        return types.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var v = convertView
        if (v == null) {
            v = this.inflater.inflate(R.layout.item_bottle_milk_type, parent, false)
            holder = ViewHolder(v)
            v!!.tag = holder
        } else {
            // A recycled view must carry the ViewHolder set when it was inflated, or this cast
            // throws.
            holder = v!!.tag as ViewHolder
        }
        val type = types.get(position)
        holder.textView.text = type
        return v
    }

    init {
        this.inflater = LayoutInflater.from(ctx)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout's root must itself be a TextView, or this cast throws.
         */
        val textView: TextView = view as TextView
    }

}

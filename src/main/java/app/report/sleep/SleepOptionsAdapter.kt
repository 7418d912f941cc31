/*
 * Drop-down adapter that draws each BaseEntity as either a group header or a selectable item from
 * one shared layout. getView reuses the recycled view's ViewHolder from its tag, then picks which
 * child views show by the entity's isChecked flag, with groupTitle as the text in both cases.
 */
package app.report.sleep

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView

class SleepOptionsAdapter(
    context: Context, private val items: List<BaseEntity>
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    /**
     * Every row reports id 0, so ids cannot tell entries apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getView(index: Int, root: View?, parent: ViewGroup): View {
        // A view is inflated only when there is none to recycle; the holder is stored in its tag
        // so a recycled view hands it back without repeated findViewById calls.
        val (itemView, holder) = if (root == null) {
            val view = inflater.inflate(R.layout.item_sleep_spinner_drop_down, parent, false)
            view to ViewHolder(view).also { view.tag = it }
        } else {
            root to root.tag as ViewHolder
        }

        items[index].apply {
            // Checked entries render as headers: the separator and item text hide, and the header
            // hides as well when groupTitle is null or empty, leaving the row blank.
            if (isChecked) {
                holder.groupTextView?.visibility = View.VISIBLE
                holder.separatorView?.visibility = View.GONE
                holder.itemTextView?.visibility = View.GONE

                holder.groupTextView?.text = groupTitle
                holder.groupTextView?.visibility = if (groupTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            } else {
                holder.groupTextView?.visibility = View.GONE
                holder.separatorView?.visibility = View.VISIBLE
                holder.itemTextView?.visibility = View.VISIBLE

                holder.itemTextView?.text = groupTitle
            }
        }
        return itemView
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val groupTextView: TextView? = v.findViewById<CustomTextView>(ViewIds.item_sleep_spn_group)
        val itemTextView: TextView? = v.findViewById<CustomClickTextView>(ViewIds.item_sleep_spn_item)
        val separatorView: View? = v.findViewById(ViewIds.item_sleep_spn_sep)

        companion object {
            const val VIEW_TYPE = 0
        }

        init {
            // Group headers swallow their clicks
            groupTextView?.setOnClickListener { }
        }
    }

}

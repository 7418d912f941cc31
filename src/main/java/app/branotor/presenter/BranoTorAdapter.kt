/*
 * Shows BranoTorEntity records as summary rows. The constructor gives the base adapter the
 * activity as context, the item list and the same activity as the item action listener.
 * onCreateViewHolder inflates item_dev_summary into a SummaryViewHolder, which looks up its three
 * text views once and attaches the click listener. onBindViewHolder then fills those views from
 * the item at the bound position.
 */
package app.branotor.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.ui.BaseRecyclerAdapter
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import au.com.dortelio.entity.BranoTorEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView

class BranoTorAdapter(
    act: BaseActivity,
    items: List<BranoTorEntity>?
) : BaseRecyclerAdapter<BranoTorEntity>() {

    init {
        context = act

        this.items = items

        // The activity must implement ItemActionListener; if it does not, this cast throws
        // ClassCastException while the adapter is being constructed.
        itemActionListener = act as ItemActionListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_summary, parent, false)
        return SummaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SummaryViewHolder).also {
            with((adapterItems[position] as BranoTorEntity)) {
                // The title is the period followed by the first four characters of summaryDate.
                // For example, period "AM" with summaryDate "abcdef" gives "AM abcd". A
                // summaryDate shorter than four characters makes substring throw.
                val title = "$period ${summaryDate.substring(0, 4)}"
                it.tvTitle.text = title
                it.tvStaff.text = staff
                it.tvTime.text = dateAdded.getDateString("MMM dd, yyyy")
            }
        }
    }

    inner class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvTitle: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_dev_summary_tv_title)
        val tvTime: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_dev_summary_tv_time)
        val tvStaff: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_dev_summary_tv_staff)

        init {
            // The listener is attached once, when the holder is created, not on every bind. It
            // receives both the adapter and this holder.
            itemView.setOnClickListener(AdapterItemClickListener(this@BranoTorAdapter, this))
        }
    }
}

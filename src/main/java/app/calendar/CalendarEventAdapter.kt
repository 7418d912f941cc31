/*
 * Shows one calendar event per RecyclerView row. The constructor hands the activity, event list
 * and click listener to the base adapter and keeps one inflater for room tags. onCreateViewHolder
 * inflates the row layout. EventViewHolder looks up the row's views once and attaches a click
 * listener to the row container. onBindViewHolder then fills in the title, start time and start
 * date. It enables or disables the event view based on the centre-closed flag and rebuilds the
 * room tag list for each bind.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.ui.BaseRecyclerAdapter
import app.common.recycler.ItemActionListener
import app.resources.ViewIds
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import com.nex3z.flowlayout.FlowLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarEventAdapter(ctx: BaseActivity, itemClick: ItemActionListener, list: List<CalendarEntity>?) :
    BaseRecyclerAdapter<CalendarEntity>() {

    /**
     * Created once in init from the activity and reused for every room tag inflated in
     * onBindViewHolder.
     */
    private val inflater: LayoutInflater

    init {
        context = ctx
        items = list
        this.itemActionListener = itemClick

        inflater = LayoutInflater.from(ctx)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns EventViewHolder, so this cast holds for holders
        // this adapter creates.
        holder as EventViewHolder
        val event = adapterItems[position]

        holder.titleView.text = event.title

        // startDate must be non-null or the !! throws. The value is used as epoch milliseconds,
        // and both formats below read the same instant in the device's default time zone.
        val startTimeLong: Long = event.startDate!!.date
        // 24-hour clock with zero padding, so a start at 2:05 pm reads "14:05".
        val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        val timeText: String = timeFormat.format(Date(startTimeLong))
        holder.timeView.text = timeText

        // Locale.US keeps the month abbreviation in English whatever the device language, and the
        // day is padded to two digits.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        holder.dateView.text = dateFormat.format(Date(startTimeLong))

        holder.eventView.isEnabled = !event.isCentreClosed

        // A null or empty room list hides the tag area completely.
        if (event.rooms == null || event.rooms.isEmpty()) {
            holder.roomsLayout.visibility = View.GONE
        } else {
            holder.roomsLayout.visibility = View.VISIBLE
            // Holders are recycled, so without clearing, tags from an earlier bound event would
            // pile up under this one.
            holder.roomsLayout.removeAllViews()

            event.rooms.forEach {
                // itemView is passed only to get layout params; attachToRoot is false, so the view
                // is added to roomsLayout explicitly below. The cast requires item_room_tag's root
                // to be a TextView.
                val roomView = inflater.inflate(R.layout.item_room_tag, holder.itemView as ViewGroup?, false) as TextView
                roomView.text = it.roomName
                holder.roomsLayout.addView(roomView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false)

        return EventViewHolder(view)
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_event_tv_date)
        val titleView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_event_tv_title)
        val timeView: TextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_event_time)
        val eventView: View = itemView.findViewById(ViewIds.item_event_view)
        val roomsLayout: com.nex3z.flowlayout.FlowLayout = itemView.findViewById(ViewIds.item_event_v_rooms)

        init {
            // The listener gets both the adapter and this holder, so it can work out which item
            // was tapped when the click happens.
            itemView.findViewById<ConstraintLayout>(ViewIds.item_event_ll).setOnClickListener(CalendarItemClickListener(this@CalendarEventAdapter, this))
        }
    }
}

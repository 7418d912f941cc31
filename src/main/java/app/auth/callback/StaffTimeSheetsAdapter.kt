/*
 * Binds RosterEntity rows to item_time_sheet through BaseRecyclerAdapter, whose context and
 * item-action listener the init block sets. Each bind fills the text fields and loads the avatar
 * by staff id. It also wires the sign button to the listener with the row's entity and position.
 */
package app.auth.callback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.UiUtils
import app.common.recycler.ItemActionListener
import app.mvvm.ui.BaseRecyclerAdapter
import app.resources.ViewIds
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.kindalin.R

/**
 * Rows of one day's staff time sheets: staff member, rostered room and shift, times in and out, note.
 * The sign button hands the row to the listener (StaffTimeSheetsFragment signs the staff member in or out).
 */
class StaffTimeSheetsAdapter(
    context: Context,
    val reportDate: String?,
    listener: ItemActionListener
) : BaseRecyclerAdapter<RosterEntity>() {

    /**
     * onCreateViewHolder and the sign button read these base-class fields, so they must be set
     * before any row is bound.
     */
    init {
        this.context = context
        itemActionListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TimeSheetViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_sheet, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeSheetViewHolder
        val timeSheet = adapterItems[position]
        holder.nameView.text = timeSheet.staff
        holder.rosterForView.text = timeSheet.room
        holder.rosterHoursView.text = timeSheet.shift
        // Joins whichever times are non-null: start "A" and end "B" give "A - B", only a start
        // gives "A", and neither gives an empty string.
        holder.inOutView.text = listOfNotNull(timeSheet.start, timeSheet.end).joinToString(" - ")
        // A null or empty comment hides the note; visibility is set both ways because holders are
        // recycled.
        if (timeSheet.comments.isNullOrEmpty()) {
            holder.noteView.visibility = View.GONE
        } else {
            holder.noteView.visibility = View.VISIBLE
            holder.noteView.text = timeSheet.comments
        }
        UiUtils.loadProcessedImage(context, holder.avatarView, timeSheet.staffId, "staff", false)
        // A new lambda on each bind captures this row's entity and the position at bind time,
        // replacing the previous row's listener.
        holder.signView.setOnClickListener { itemActionListener?.onItemAction(timeSheet, it, position) }
    }

    class TimeSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: ImageView = view.findViewById(ViewIds.item_time_sheet_imv_avatar)
        val signView: ImageView = view.findViewById(ViewIds.item_time_sheet_imv_select_child)
        val nameView: TextView = view.findViewById(ViewIds.item_time_sheet_tv_name)
        val rosterForView: TextView = view.findViewById(ViewIds.item_time_sheet_tv_roster_for)
        val rosterHoursView: TextView = view.findViewById(ViewIds.item_time_sheet_tv_roster_hours)
        val inOutView: TextView = view.findViewById(ViewIds.item_time_sheet_tv_in_out)
        val noteView: TextView = view.findViewById(ViewIds.item_time_sheet_tv_note)
    }
}

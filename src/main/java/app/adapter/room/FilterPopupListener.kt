/*
 * Toggles the filter popup: a click dismisses it if it is showing, and otherwise sizes it, presets
 * its five checkboxes from activity flags, rebuilds the room and tag chip groups from clones of
 * the activity's lists, and shows it. Each chip's tag is the same clone object that goes into
 * cloneRooms or cloneTags. Every chip listener and the OK button's FilterApplyClickListener share
 * those lists, so chip clicks and the apply step work on one set of objects.
 */
package app.adapter.room

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.tagpeople.TagPeopleActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class FilterPopupListener(private val activity: TagPeopleActivity) : View.OnClickListener {
    
    override fun onClick(v: View) {
        // A second click on the trigger closes the popup instead of rebuilding it.
        if (activity.filterPopup != null && activity.filterPopup!!.isShowing) {
            activity.filterPopup!!.dismiss()
        } else if (activity.filterPopup != null && activity.rooms != null) {
            // This layout is inflated only to test whether it contains R.id.layout_tablet, which
            // depends on the resource variant the configuration selects. The popup then takes the
            // width of either the filter bar or the recycler view.
            val layout: View = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
            activity.filterPopup!!.width =
                if (layout.findViewById<View?>(R.id.layout_tablet) != null)
                    activity.findViewById<LinearLayout>(ViewIds.tag_people_ll_filter)!!.width
                else
                    activity.findViewById<RecyclerView>(ViewIds.tag_people_recycler_view)!!.width
            // The same content view is reused on every opening, so the chip groups must be emptied
            // below or chips would pile up.
            val popupView: View = activity.filterPopup!!.contentView
            // The checkboxes are reset from the activity's flags on each opening, so changes left
            // in a popup that was dismissed without OK are overwritten.
            popupView.findViewById<CheckBox>(ViewIds.child_filter_pop_cb_mon)
                .setChecked(activity.isFiltering)
            popupView.findViewById<CheckBox>(ViewIds.child_filter_pop_cb_tue)
                .setChecked(activity.isDataLoaded)
            popupView.findViewById<CheckBox>(ViewIds.child_filter_pop_cb_wed)
                .setChecked(activity.isFilterChecked)
            popupView.findViewById<CheckBox>(ViewIds.child_filter_pop_cb_thu)
                .setChecked(activity.isFilterChecked2)
            popupView.findViewById<CheckBox>(ViewIds.child_filter_pop_cb_fri)
                .setChecked(activity.isEditable)
            var childGroup: ChipGroup = popupView.findViewById(ViewIds.child_filter_chip_group_rooms)
            childGroup.removeAllViews()
            val cloneRooms = ArrayList<RoomEntity>()
            val inflater = LayoutInflater.from(activity)
            for (room in activity.rooms!!) {
                // The clone becomes both the chip's tag and an entry in cloneRooms, so
                // RoomChipListener's writes through chip.tag show up in the list.
                val cloneRoom = room.clone() as RoomEntity
                val chip = inflater.inflate(
                    R.layout.item_chip_choice, popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms), false
                ) as Chip
                // Each inflated chip gets a fresh id so that no two children of the group share
                // one.
                chip.id = View.generateViewId()
                chip.text = cloneRoom.roomName
                chip.tag = cloneRoom
                chip.isChecked = cloneRoom.isChecked
                // cloneRooms is still filling here, but it holds every room before any click can
                // run.
                chip.setOnClickListener(RoomChipListener(cloneRoom, activity, popupView, cloneRooms))
                cloneRooms.add(cloneRoom)
                childGroup.addView(chip)
            }
            childGroup = popupView.findViewById(ViewIds.child_filter_chip_group_tags)
            childGroup.removeAllViews()
            val cloneTags = ArrayList<ReportEntity>()
            for (tag in activity.tags!!) {
                // Tags follow the same clone, tag and shared-list pattern as rooms.
                val cloneTag = tag.clone() as ReportEntity
                val chip = inflater.inflate(
                    R.layout.item_chip_choice, popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_tags), false
                ) as Chip
                chip.id = View.generateViewId()
                chip.text = cloneTag.tag
                chip.tag = cloneTag
                chip.isChecked = cloneTag.isChecked
                chip.setOnClickListener(TagChipListener(cloneTag, activity, popupView, cloneTags))
                cloneTags.add(cloneTag)
                childGroup.addView(chip)
            }
            popupView.findViewById<CustomClickTextView>(ViewIds.child_filter_pop_btn_ok)
                .setOnClickListener(FilterApplyClickListener(activity, popupView, cloneRooms, cloneTags))
            // The popup opens as a drop-down under the room text view.
            activity.filterPopup!!.showAsDropDown(activity.findViewById<CustomTextView>(ViewIds.tag_people_tv_room))
        }
    }
}

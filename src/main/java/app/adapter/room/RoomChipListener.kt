/*
 * Handles a click on a room chip in the filter popup and keeps the "all" chip, the focus-group
 * chip and the day checkboxes consistent. Each chip's checked state and its tagged RoomEntity are
 * always set together, so the shared clones match what is shown. The clicked chip's current
 * isChecked is the state that gets applied.
 */
package app.adapter.room

import android.view.View
import app.resources.ViewIds
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.tagpeople.TagPeopleActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class RoomChipListener(
    private val room: RoomEntity,
    private val activity: TagPeopleActivity,
    private val popupView: View,
    private val cloneRooms: ArrayList<RoomEntity>
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val isChecked: Boolean = (v as Chip).isChecked
        val chipGroup = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms)
        // For the "all" chip, every chip takes its state except one whose text equals focus_group,
        // which always ends up unchecked.
        if (room.getRoomId() == activity.getString(R.string.all)) {
            activity.setDayCheckboxesEnabled(true, popupView)
            val childCount: Int = chipGroup.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val chip = chipGroup.getChildAt(i) as Chip
                    val check = isChecked && chip.text != activity.getString(R.string.focus_group)
                    val tag = chip.tag as RoomEntity
                    chip.isChecked = check
                    tag.isChecked = check
                }
            }
        } else if (room.getRoomId() == activity.getString(R.string.focus_group)) {
            val childCount: Int = chipGroup.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val chip = chipGroup.getChildAt(i) as Chip
                    val tag = chip.tag as RoomEntity
                    chip.isChecked = false
                    tag.isChecked = false
                }
            }
            v.setChecked(isChecked)
            room.isChecked = isChecked
            activity.setDayCheckboxesEnabled(!isChecked, popupView)
        } else {
            activity.setDayCheckboxesEnabled(true, popupView)
            room.isChecked = isChecked
            // Child 0 is taken to be the "all" chip.
            val chip = chipGroup.getChildAt(0) as Chip
            val roomEntity = chip.tag as RoomEntity
            if (isChecked) {
                // The last chip is unchecked only if its room id matches focus_group, so picking a
                // room drops the focus group.
                val lastItem = chipGroup.getChildAt(chipGroup.childCount - 1) as Chip
                val focusChip = lastItem.tag as RoomEntity
                if (focusChip.getRoomId() == activity.getString(R.string.focus_group)) {
                    focusChip.isChecked = false
                    lastItem.isChecked = false
                }
                var isCheck = true
                // isCheck stays true only when every clone with a non-empty id is checked.
                // return@forEach only ends the current lambda call, which does not change the
                // result.
                cloneRooms.filter { it.id.isNotEmpty() }
                    .filterNot { it.isChecked }
                    .forEach { _ ->
                        isCheck = false
                        return@forEach
                    }
                if (isCheck) {
                    chip.isChecked = true
                    roomEntity.isChecked = true
                }
            } else {
                // Unchecking any single room always clears the "all" chip.
                chip.isChecked = false
                roomEntity.isChecked = false
            }
        }
    }
}

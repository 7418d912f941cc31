/*
 * Handles a click on a tag chip in the filter popup and keeps the "all" chip in step with the
 * other tags, setting each chip and its tagged ReportEntity together.
 */
package app.adapter.room

import android.view.View
import app.resources.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.tagpeople.TagPeopleActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TagChipListener(
    private val report: ReportEntity,
    private val activity: TagPeopleActivity,
    private val popupView: View,
    private val cloneTags: ArrayList<ReportEntity>
) : View.OnClickListener {
    
    override fun onClick(v: View) {
        val isChecked = (v as Chip).isChecked
        val chipGroup = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_tags)
        // The "all" chip sets every chip in the group, itself included, to its own new state.
        if (report.id == activity.getString(R.string.all)) {
            val count: Int = chipGroup.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val chip = chipGroup.getChildAt(i) as Chip
                    val tag = chip.tag as ReportEntity
                    chip.isChecked = isChecked
                    tag.isChecked = isChecked
                }
            }
        } else {
            report.isChecked = isChecked
            // Child 0 is taken to be the "all" chip.
            val chip = chipGroup.getChildAt(0) as Chip
            val allTag = chip.tag as ReportEntity
            if (isChecked) {
                var isCheck = true
                // "All" is checked again only when every clone with a non-empty id is checked.
                // return@forEach only ends the current lambda call.
                cloneTags.filter { it.id.isNotEmpty() }
                    .filterNot { it.isChecked }
                    .forEach { _ ->
                        isCheck = false
                        return@forEach
                    }
                if (isCheck) {
                    chip.isChecked = true
                    allTag.isChecked = true
                }
            } else {
                // Unchecking any single tag clears "all".
                chip.isChecked = false
                allTag.isChecked = false
            }
        }
    }
}

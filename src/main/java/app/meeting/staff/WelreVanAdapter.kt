/*
 * Shows a list of staff, each with a first name, a surname and a profile image. The ids become the
 * adapter items and drive image loading. The names come from a separate list read at the same
 * position, so both lists are indexed in step.
 */
package app.meeting.staff

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.UiUtils
import app.mvvm.ui.BaseRecyclerAdapter
import app.resources.ViewIds
import app.text.util.TextHelper
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomTextView

class WelreVanAdapter(
    ctx: Context,
    staffIds: List<String>,
    private val staffNames: List<String>
) : BaseRecyclerAdapter<String>() {

    init {
        context = ctx
        items = staffIds
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val staffHolder = holder as StaffViewHolder
        // The name is split at the first space: "Ann Lee" has its space at 3, giving first name
        // "Ann" and surname "Lee". With no space indexOf gives -1, so the first name is empty and
        // the surname is the whole name.
        val spaceCount = staffNames[position]
            .indexOf(" ")                       // Find the first space
        val surname = staffNames[position]
            .substring(spaceCount + 1)     // Everything after the first space
        val firstName = staffNames[position]
            .substring(0, spaceCount.coerceAtLeast(0))             // Only include the characters before first space
        staffHolder.firstNameView.text = firstName
        staffHolder.surnameView.text = surname
        // The image is looked up by the staff id at this position, passing the "staff" argument.
        UiUtils.loadProcessedImage(
            context,
            staffHolder.profileImage,
            adapterItems[position],
            "staff",
            false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId: Int = R.layout.item_staff_meeting_staff
        val view = TextHelper
            .inflateLayout(parent, "parent", layoutId, parent, false)
        return StaffViewHolder(view)
    }

    class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val surnameView: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.item_meeting_staff_tv_sname)

        val firstNameView: TextView =
            itemView.findViewById<CustomTextView>(ViewIds.item_meeting_staff_tv_fname)

        val profileImage: ImageView =
        itemView.findViewById<CircularImageView>(ViewIds.item_meeting_staff_imv_profile)
    }
}

/*
 * Builds a roster list with one header row of responsible-person shifts, one row per entity, and
 * one footer row for a note. getItemViewType maps position 0 to type 1 and the last position to
 * type 2. Entity rows therefore read adapterItems at position minus one. onCreateViewHolder
 * inflates a different layout per type, but a single RosterViewHolder class serves all of them.
 * onBindViewHolder fills the header from rosters, the footer from note and the stored user type,
 * and entity rows as either UserEntity or HomePopupEntity rows.
 */
package app.roster.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.auth.AppPrefs
import app.auth.UiUtils
import app.mvvm.ui.BaseFragment
import app.mvvm.ui.BaseRecyclerAdapter
import app.common.recycler.ItemActionListener
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import java.util.Locale

/**
 * roster becomes the entity rows and rosters the header shifts. The fragment must implement
 * ItemActionListener, or the cast in init throws.
 */
class RosterAdapter(
    fragment: BaseFragment,
    roster: List<BaseEntity>,
    rosters: List<RosterEntity>?,
    note: String?
) : BaseRecyclerAdapter<BaseEntity>() {

    val inflater: LayoutInflater
    /**
     * Shifts for the header row; null or empty shows the no-responsible-person text instead.
     */
    var rosters: List<RosterEntity>? = null

    /**
     * Footer text, shown only to non-parent users with a non-empty user type.
     */
    var note: String? = null

    init {
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // while it is.
        context = fragment.requireContext()
        this.note = note
        items = roster
        this.rosters = rosters
        inflater = LayoutInflater.from(context)
        itemActionListener = fragment as ItemActionListener
    }

    /**
     * Two extra rows for header and footer. With 3 items the count is 5: position 0 is the header,
     * 1 to 3 are entities, and 4 is the footer. Null items give a count of 2.
     */
    override fun getItemCount(): Int {
        return (items?.size ?: 0) + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every view type uses RosterViewHolder, so this cast holds. Each branch dereferences only
        // the fields its own layout provides.
        val rosterViewHolder: RosterViewHolder = holder as RosterViewHolder

        when (getItemViewType(position)) {
            // responsible person header
            1 -> {

                // takeIf turns an empty list into null, so both null and empty fall through to the
                // run block.
                rosters?.takeIf { it.isNotEmpty() }?.also {

                    // Clearing first keeps shift views from piling up when the header row is bound
                    // again.
                    rosterViewHolder.shiftLayout!!.removeAllViews()
                    rosterViewHolder.shiftLayout.visibility = View.VISIBLE

                    for (rosterEntity in it) {
                        // Inflated without a parent, so its layout params are set explicitly
                        // below.
                        val shiftView = inflater.inflate(R.layout.layout_roster_shift, null, false)
                        val nameTextView: CustomTextView = shiftView.findViewById(ViewIds.item_roster_tv_rp_name)
                        val sessionTextView: CustomTextView = shiftView.findViewById(ViewIds.item_roster_tv_session)
                        val rpImageView: CircularImageView = shiftView.findViewById(ViewIds.item_roster_imv_rp)

                        nameTextView.text = rosterEntity.staff
                        sessionTextView.text = String.format("%s Session", rosterEntity.session)
                        UiUtils.loadProcessedImage(context, rpImageView, rosterEntity.staffId, "staff", false)

                        // Width 0 with weight 1 gives every shift an equal share of the row.
                        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                        shiftView.layoutParams = params
                        // Places shifts as early, mid, late whatever the list order: mid goes to
                        // index 1, late at the end, and anything else at index 0. Example: adding
                        // late, then another session, then mid gives [late], then [other, late],
                        // then [other, mid, late].
                        var index = 0
                        when {
                            // session must not be null. Locale.US keeps the match independent of
                            // the device locale.
                            rosterEntity.session!!.lowercase(Locale.US) == "mid" -> {
                                index = 1
                            }
                            rosterEntity.session.lowercase(Locale.US) == "late" -> {
                                index = rosterViewHolder.shiftLayout.childCount
                            }
                        }
                        // An empty layout takes a plain addView, since index 1 would be past its
                        // end.
                        if (rosterViewHolder.shiftLayout.childCount > 0) {
                            rosterViewHolder.shiftLayout.addView(shiftView, index)
                        } else {
                            rosterViewHolder.shiftLayout.addView(shiftView)
                        }
                    }
                } ?: run {
                    // No rosters: only the text is shown, and the shift layout is hidden.
                    rosterViewHolder.rpTextView!!.setText(R.string.no_responsible_person)
                    rosterViewHolder.shiftLayout!!.visibility = View.GONE
                }
            }
            // note footer
            2 -> {
                // The note shows only when it is non-empty and pref_user_type is non-empty and not
                // "parent", ignoring case. For example, "staff" shows it, while "Parent" or ""
                // hides it.
                note?.takeIf { it.isNotEmpty() }?.also { note ->
                    if (AppPrefs.getString("pref_user_type", "")
                            ?.run {
                                isNotEmpty() && !equals("parent", true)
                            } == true) {
                        rosterViewHolder.noteView!!.visibility = View.VISIBLE
                        rosterViewHolder.noteView.text = note
                    } else {
                        rosterViewHolder.noteView!!.visibility = View.GONE
                    }
                } ?: run {
                    rosterViewHolder.noteView!!.visibility = View.GONE
                }

            }
            else -> {
                (adapterItems[position - 1] as BaseEntity).also {
                    when (it) {
                        is UserEntity -> {
                            // Room objects render as a section header with the row hidden. Other
                            // users render as a staff row with name, optional leave type and
                            // avatar.
                            when (it.isRoomObject) {
                                false -> {
                                    rosterViewHolder.headerView!!.visibility = View.GONE
                                    rosterViewHolder.rowLayout!!.visibility = View.VISIBLE
                                    // Checked users show the staff value, others their name.
                                    rosterViewHolder.staffNameView!!.text = if (it.isChecked) it.staff else it.name
                                    if (it.leaveType.isNullOrEmpty()) {
                                        rosterViewHolder.leaveTypeView!!.visibility = View.GONE
                                    } else {
                                        rosterViewHolder.leaveTypeView!!.visibility = View.VISIBLE
                                        rosterViewHolder.leaveTypeView.text = it.leaveType
                                    }
                                    // Views belonging to HomePopupEntity rows are hidden
                                    // explicitly, because holders are reused across both kinds of
                                    // entity row.
                                    rosterViewHolder.nameView!!.visibility = View.GONE
                                    rosterViewHolder.roomView!!.visibility = View.GONE
                                    rosterViewHolder.shiftView!!.visibility = View.GONE
                                    rosterViewHolder.lunchView!!.visibility = View.GONE
                                    rosterViewHolder.qualificationView!!.visibility = View.GONE
                                    rosterViewHolder.staffNameView.visibility = View.VISIBLE

                                    UiUtils.loadProcessedImage(
                                        context,
                                        rosterViewHolder.avatarView!!,
                                        it.id,
                                        "staff",
                                        false
                                    )
                                }
                                true -> {
                                    rosterViewHolder.headerView!!.text = it.name
                                    rosterViewHolder.rowLayout!!.visibility = View.GONE
                                    rosterViewHolder.headerView.visibility = View.VISIBLE
                                }
                            }
                        }
                        else -> {
                            // Any item that is not a UserEntity is cast to HomePopupEntity, so
                            // items must be one of these two types.
                            rosterViewHolder.headerView!!.visibility = View.GONE
                            rosterViewHolder.leaveTypeView!!.visibility = View.GONE
                            rosterViewHolder.staffNameView!!.visibility = View.GONE
                            rosterViewHolder.nameView!!.visibility = View.VISIBLE
                            rosterViewHolder.roomView!!.visibility = View.VISIBLE
                            rosterViewHolder.shiftView!!.visibility = View.VISIBLE
                            rosterViewHolder.lunchView!!.visibility = View.VISIBLE
                            rosterViewHolder.qualificationView!!.visibility = View.VISIBLE
                            rosterViewHolder.rowLayout!!.visibility = View.VISIBLE
                            rosterViewHolder.nameView.text = (it as HomePopupEntity).username
                            rosterViewHolder.roomView.text = it.roomName
                            rosterViewHolder.shiftView.text = it.shift

                            // The listener receives the item, the clicked view and the position
                            // captured at bind time.
                            rosterViewHolder.nameView.setOnClickListener { v ->
                                itemActionListener?.onItemAction(it, v, position)
                            }
                            // Any of the three flags puts the medication icon at the right of the
                            // name. The else clears it so a reused view does not keep it.
                            if (it.isAsthma || it.isFirstAid || it.isAnaphylaxis) {
                                rosterViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_menu_medication,
                                    0
                                )
                            } else {
                                rosterViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    0,
                                    0
                                )
                            }

                            // Null or empty qualifications and lunch both display a dash.
                            rosterViewHolder.qualificationView.text =
                                when (it.qualifications.isNullOrEmpty()) {
                                    true -> "-"
                                    else -> it.qualifications
                                }
                            rosterViewHolder.lunchView.text = when (it.lunch.isNullOrEmpty()) {
                                true -> "-"
                                else -> it.lunch
                            }
                            UiUtils.loadProcessedImage(
                                context,
                                rosterViewHolder.avatarView!!,
                                it.staffId,
                                "staff",
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RosterViewHolder(
            inflater.inflate(
                when (viewType) {
                    1 -> R.layout.item_roster_rp
                    2 -> R.layout.item_roster_note
                    else -> R.layout.item_roster
                }, parent, false
            )
        )
    }

    // first row shows the responsible persons, last row the note
    override fun getItemViewType(position: Int): Int {
        // The header check comes first. Because the count is at least 2, positions 0 and itemCount
        // minus 1 never coincide.
        return when {
            position == 0 -> 1
            position == itemCount - 1 -> 2
            else -> 0
        }
    }

    /**
     * Every field is nullable because findViewById returns null for ids absent from the inflated
     * layout. The header, note and entity layouts each hold only some of these views.
     */
    inner class RosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowLayout: ConstraintLayout? = view.findViewById(ViewIds.item_roster_ll)
        val avatarView: ImageView? = view.findViewById<CircularImageView>(ViewIds.item_roster_imv_avatar)
        val nameView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_name)
        val lunchView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_lunch)
        val qualificationView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_qualify)
        val roomView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_room)
        val shiftView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_shift)
        val staffNameView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_name_staff_filter)
        val leaveTypeView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_leave_type)
        val headerView: TextView? = view.findViewById<CustomClickTextView>(ViewIds.item_roster_tv_header)
        val noteView: TextView? = view.findViewById<CustomTextView>(ViewIds.roster_tv_note)
        val shiftLayout: LinearLayout? = view.findViewById(ViewIds.item_roster_rp_ll_shift)
        val rpTextView: TextView? = view.findViewById<CustomTextView>(ViewIds.item_roster_rp_tv)
    }
}

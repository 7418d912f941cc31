/*
 * Shows a roster list and, when an item is tapped, a dialog with that staff member's details and
 * roster. The dialog shows name, qualifications, avatar and certificate labels. It adds one row
 * for each roster entry in RosterActivity.rosters with the same staffId, and a total of shift time
 * for this week.
 */
package app.roster.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.auth.UiUtils
import app.mvvm.ui.BaseFragment
import app.common.recycler.ItemActionListener
import app.text.util.TextHelper
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RosterMedicationFragment : BaseFragment(), ItemActionListener {

    companion object {
        const val ZERO = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_roster

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val context = getBaseActivity()
        // The view is null before the fragment's view exists, and then the recycler setup is
        // skipped.
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.fm_roster_recycler_view)
        val mLinearLayoutManager = LinearLayoutManagerWrapper(context, 1, false)
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(
                recyclerView,
                false, mLinearLayoutManager,
                context, R.drawable.divider_line_primary
            )
        }
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        val context = getBaseActivity()
        // A tapped item that is not a HomePopupEntity throws ClassCastException here.
        val entity = item as HomePopupEntity
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_roster_medication, null)
        builder.setCancelable(true)
        builder.setView(dialogView)
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_roster_medication_lb_info).text = entity.username
        dialogView.findViewById<CustomTextView>(ViewIds.dialog_roster_medication_tv_staff_education).text =
            entity.qualifications
        val imageAvatar = dialogView.findViewById<CircularImageView>(ViewIds.dialog_roster_medication_imv)
        UiUtils.loadProcessedImage(context, imageAvatar, entity.staffId, "staff", false)
        // If any of the three flags is set, each label follows its own flag. If none is set, the
        // whole medication header and section are hidden.
        if (entity.isAnaphylaxis || entity.isFirstAid || entity.isAsthma) {
            dialogView.findViewById<CustomTextView>(ViewIds.dialog_roster_medication_tv_asthma).isVisible =
                entity.isAsthma
            dialogView.findViewById<CustomTextView>(ViewIds.dialog_roster_medication_tv_first_aid).isVisible =
                entity.isFirstAid
            dialogView.findViewById<CustomTextView>(ViewIds.dialog_roster_medication_tv_anaphylaxis).isVisible =
                entity.isAnaphylaxis
        } else {
            dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_roster_medication_lb_medication).visibility =
                View.GONE
            dialogView.findViewById<LinearLayout>(ViewIds.dialog_roster_medication_ll_medication).visibility =
                View.GONE
        }


        // This needs the host to be RosterActivity with non-null rosters, or it throws.
        val rosterActivity = context as RosterActivity
        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        var intervalTimeTotal = 0L
        for (rosterEntity in rosterActivity.rosters!!) {
            for (dataRoster in rosterEntity.childList) {
                // Entries are matched only by staffId, across every roster group.
                if (dataRoster is HomePopupEntity && dataRoster.staffId == entity.staffId) {
                    // Entries in the programming/study room, in any letter case, are left out of
                    // the time total but still get a row below.
                    if (!dataRoster.roomName.equals("programming/study", true)) {
                        // A null start or end throws outside this try. A malformed time is caught,
                        // so that entry adds nothing to the total but still gets its row.
                        try {
                            val startTime =
                                sdf.parse(dataRoster.start!!)

                            val endTime = sdf.parse(dataRoster.end!!)
                            // Both times are parsed as HH:mm on the same base day. For example,
                            // 09:00 to 17:30 gives 30,600,000 ms.
                            val intervalTime = endTime!!.time - startTime!!.time
                            intervalTimeTotal += intervalTime
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                    }
                    // The parent is passed only for layout params. The row is attached by the
                    // explicit addView call below.
                    val rosterView =
                        layoutInflater
                            .inflate(
                                R.layout.item_dialog_my_roster,
                                dialogView.findViewById<LinearLayout>(ViewIds.dialog_roster_medication_ll_roster),
                                false
                            )
                    rosterView.findViewById<CustomTextView>(ViewIds.item_dialog_my_roster_tv_day).text =
                        rosterEntity.groupTitle
                    rosterView.findViewById<CustomTextView>(ViewIds.item_dialog_my_roster_tv_shift).text =
                        dataRoster.shift
                    rosterView.findViewById<CustomTextView>(ViewIds.item_dialog_my_roster_tv_room).text =
                        dataRoster.roomName
                    dialogView.findViewById<LinearLayout>(ViewIds.dialog_roster_medication_ll_roster).addView(
                        rosterView
                    )
                }
            }
        }

        // Whole hours come from integer division. For example, 30,600,000 / 3,600,000 gives 8.
        val hour: Long = (intervalTimeTotal / 3600000).toInt().toLong()
        val remainder: Long = intervalTimeTotal - 3600000 * hour
        // The remainder of 1,800,000 ms gives 30 minutes. A zero remainder gives 0 minutes
        // directly.
        val min: Long = if (remainder != 0L) (remainder / 60000).toInt().toLong() else remainder
        // The result reads as the roster title followed by " - 8 hr 30 min".
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_roster_medication_lb_roster).text =
            getString(R.string.roster_this_week) + " - " + "%s hr %s min".format(
                hour,
                min
            )

        val dialog = builder.create()
        // The cancel button is wired after show, and its listener dismisses this dialog.
        dialog.show()
        dialogView.findViewById<CustomImageButton>(ViewIds.dialog_roster_btn_cancel)
            .setOnClickListener(DialogDismissListener(dialog))
    }
}

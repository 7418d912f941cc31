/*
 * Gives typed access to the profile picture and media block, the label-and-text pairs for
 * experiences, friends, educator, education and goals, five groups of numbered texts each with a
 * notes label and text, and the milestone and children's-goal containers. Nothing is cached: each
 * read runs a fresh lookup in the activity's current content view. When a caller uses a view
 * several times, it can keep the result in a local variable.
 */
package kotlinx.android.synthetic.main.activity_dev_summary_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.MediaView

// View properties of layout/activity_dev_summary_details.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.dev_summary_imv_profile: ImageView get() = findViewById(R.id.dev_summary_imv_profile)
/**
 * Typed as the app's MediaView, so callers reach its own methods without a cast.
 */
val Activity.dev_summary_media_view: MediaView get() = findViewById(R.id.dev_summary_media_view)
/**
 * The lb_ properties are typed as plain View and give only the base View API, such as visibility.
 * The matching tv_ property holds the text.
 */
val Activity.dev_summary_lb_media: View get() = findViewById(R.id.dev_summary_lb_media)
val Activity.dev_summary_lb_experiences: View get() = findViewById(R.id.dev_summary_lb_experiences)
val Activity.dev_summary_tv_experiences: TextView get() = findViewById(R.id.dev_summary_tv_experiences)
val Activity.dev_summary_lb_friends: View get() = findViewById(R.id.dev_summary_lb_friends)
val Activity.dev_summary_tv_friends: TextView get() = findViewById(R.id.dev_summary_tv_friends)
val Activity.dev_summary_lb_educator: View get() = findViewById(R.id.dev_summary_lb_educator)
val Activity.dev_summary_tv_educator: TextView get() = findViewById(R.id.dev_summary_tv_educator)
val Activity.dev_summary_lb_education: View get() = findViewById(R.id.dev_summary_lb_education)
val Activity.dev_summary_tv_education: TextView get() = findViewById(R.id.dev_summary_tv_education)
val Activity.dev_summary_lb_goals: View get() = findViewById(R.id.dev_summary_lb_goals)
val Activity.dev_summary_tv_goals: TextView get() = findViewById(R.id.dev_summary_tv_goals)
/**
 * The first group has four numbered texts, 1 to 4, followed by its notes label and notes text;
 * groups 2 and 4 have the same shape.
 */
val Activity.dev_summary_tv_lo1_1: TextView get() = findViewById(R.id.dev_summary_tv_lo1_1)
val Activity.dev_summary_tv_lo1_2: TextView get() = findViewById(R.id.dev_summary_tv_lo1_2)
val Activity.dev_summary_tv_lo1_3: TextView get() = findViewById(R.id.dev_summary_tv_lo1_3)
val Activity.dev_summary_tv_lo1_4: TextView get() = findViewById(R.id.dev_summary_tv_lo1_4)
val Activity.dev_summary_lb_lo1_notes: View get() = findViewById(R.id.dev_summary_lb_lo1_notes)
val Activity.dev_summary_tv_lo1_notes: TextView get() = findViewById(R.id.dev_summary_tv_lo1_notes)
val Activity.dev_summary_tv_lo2_1: TextView get() = findViewById(R.id.dev_summary_tv_lo2_1)
val Activity.dev_summary_tv_lo2_2: TextView get() = findViewById(R.id.dev_summary_tv_lo2_2)
val Activity.dev_summary_tv_lo2_3: TextView get() = findViewById(R.id.dev_summary_tv_lo2_3)
val Activity.dev_summary_tv_lo2_4: TextView get() = findViewById(R.id.dev_summary_tv_lo2_4)
val Activity.dev_summary_lb_lo2_notes: View get() = findViewById(R.id.dev_summary_lb_lo2_notes)
val Activity.dev_summary_tv_lo2_notes: TextView get() = findViewById(R.id.dev_summary_tv_lo2_notes)
/**
 * This group has only two numbered texts before its notes.
 */
val Activity.dev_summary_tv_lo3_1: TextView get() = findViewById(R.id.dev_summary_tv_lo3_1)
val Activity.dev_summary_tv_lo3_2: TextView get() = findViewById(R.id.dev_summary_tv_lo3_2)
val Activity.dev_summary_lb_lo3_notes: View get() = findViewById(R.id.dev_summary_lb_lo3_notes)
val Activity.dev_summary_tv_lo3_notes: TextView get() = findViewById(R.id.dev_summary_tv_lo3_notes)
val Activity.dev_summary_tv_lo4_1: TextView get() = findViewById(R.id.dev_summary_tv_lo4_1)
val Activity.dev_summary_tv_lo4_2: TextView get() = findViewById(R.id.dev_summary_tv_lo4_2)
val Activity.dev_summary_tv_lo4_3: TextView get() = findViewById(R.id.dev_summary_tv_lo4_3)
val Activity.dev_summary_tv_lo4_4: TextView get() = findViewById(R.id.dev_summary_tv_lo4_4)
val Activity.dev_summary_lb_lo4_notes: View get() = findViewById(R.id.dev_summary_lb_lo4_notes)
val Activity.dev_summary_tv_lo4_notes: TextView get() = findViewById(R.id.dev_summary_tv_lo4_notes)
/**
 * This group has five numbered texts, one more than groups 1, 2 and 4.
 */
val Activity.dev_summary_tv_lo5_1: TextView get() = findViewById(R.id.dev_summary_tv_lo5_1)
val Activity.dev_summary_tv_lo5_2: TextView get() = findViewById(R.id.dev_summary_tv_lo5_2)
val Activity.dev_summary_tv_lo5_3: TextView get() = findViewById(R.id.dev_summary_tv_lo5_3)
val Activity.dev_summary_tv_lo5_4: TextView get() = findViewById(R.id.dev_summary_tv_lo5_4)
val Activity.dev_summary_tv_lo5_5: TextView get() = findViewById(R.id.dev_summary_tv_lo5_5)
val Activity.dev_summary_lb_lo5_notes: View get() = findViewById(R.id.dev_summary_lb_lo5_notes)
val Activity.dev_summary_tv_lo5_notes: TextView get() = findViewById(R.id.dev_summary_tv_lo5_notes)
/**
 * Typed as plain View, like the lb_ labels; there's no text property for the milestones block.
 */
val Activity.dev_summary_v_dev_milestones: View get() = findViewById(R.id.dev_summary_v_dev_milestones)
val Activity.dev_summary_lb_dev_milestones: View get() = findViewById(R.id.dev_summary_lb_dev_milestones)
/**
 * The two ll_ containers are typed as LinearLayout, so callers can add child views to them without
 * a cast.
 */
val Activity.dev_summary_ll_dev_milestones: LinearLayout get() = findViewById(R.id.dev_summary_ll_dev_milestones)
val Activity.dev_summary_lb_children_goals: View get() = findViewById(R.id.dev_summary_lb_children_goals)
val Activity.dev_summary_ll_children_goals: LinearLayout get() = findViewById(R.id.dev_summary_ll_children_goals)

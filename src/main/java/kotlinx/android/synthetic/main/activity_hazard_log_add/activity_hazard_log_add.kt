/*
 * Gives the add-hazard screen typed access to its toolbar, a priority spinner, five text inputs
 * (date, issue, comment, solution, location), and a media row and a staff row, each with its own
 * text. Every read repeats the lookup by id.
 */
package kotlinx.android.synthetic.main.activity_hazard_log_add

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import au.com.dortelio.kindalin.R

// View properties of layout/activity_hazard_log_add.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
/**
 * Typed as a Spinner, so the chosen priority comes from its selection rather than from text.
 */
val Activity.hazard_log_add_spn_priority: Spinner get() = findViewById(R.id.hazard_log_add_spn_priority)
val Activity.hazard_log_add_edt_date: EditText get() = findViewById(R.id.hazard_log_add_edt_date)
val Activity.hazard_log_add_edt_issue: EditText get() = findViewById(R.id.hazard_log_add_edt_issue)
val Activity.hazard_log_add_edt_comment: EditText get() = findViewById(R.id.hazard_log_add_edt_comment)
val Activity.hazard_log_add_edt_solution: EditText get() = findViewById(R.id.hazard_log_add_edt_solution)
val Activity.hazard_log_add_edt_location: EditText get() = findViewById(R.id.hazard_log_add_edt_location)
/**
 * The rl_ rows are typed as plain View; the text shown in each is a separate tv_ TextView
 * property.
 */
val Activity.hazard_log_add_rl_media: View get() = findViewById(R.id.hazard_log_add_rl_media)
val Activity.hazard_log_add_tv_media: TextView get() = findViewById(R.id.hazard_log_add_tv_media)
val Activity.hazard_log_add_rl_staff: View get() = findViewById(R.id.hazard_log_add_rl_staff)
val Activity.hazard_log_add_tv_staff: TextView get() = findViewById(R.id.hazard_log_add_tv_staff)

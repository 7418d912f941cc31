/*
 * Extension properties on any Activity for the attendance screen's views, including a
 * SignatureView and a form of signature_ fields. Each getter calls findViewById on every read, so
 * repeated reads repeat the lookup. A missing view fails at the read with a NullPointerException,
 * and a view of another class fails with a ClassCastException. The declared type limits what
 * callers can use without a cast, and many labels and containers here are plain View.
 */
package kotlinx.android.synthetic.main.activity_attendance_mode

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.view.SignatureView

// View properties of layout/activity_attendance_mode.xml that Activity code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val Activity.layout_toolbar: View get() = findViewById(R.id.layout_toolbar)
/**
 * These toolbar properties have the same names and ids as the toolbar properties in other layouts'
 * packages; which one applies depends on the caller's import.
 */
val Activity.toolbar_btn_left: ImageButton get() = findViewById(R.id.toolbar_btn_left)
val Activity.toolbar_btn_right: ImageButton get() = findViewById(R.id.toolbar_btn_right)
val Activity.toolbar_txt_title: TextView get() = findViewById(R.id.toolbar_txt_title)
/**
 * SignatureView is the app's own class from au.com.dortelio.ui.view.
 */
val Activity.attendance_signature_view: SignatureView get() = findViewById(R.id.attendance_signature_view)
/**
 * attendance_rl is typed RecyclerView, so the layout's view with this id must be one.
 */
val Activity.attendance_rl: RecyclerView get() = findViewById(R.id.attendance_rl)
val Activity.attendance_rv_medication_applied: RecyclerView get() = findViewById(R.id.attendance_rv_medication_applied)
val Activity.attendance_lb_welcome: TextView get() = findViewById(R.id.attendance_lb_welcome)
val Activity.attendance_edt_code: EditText get() = findViewById(R.id.attendance_edt_code)
val Activity.attendance_btn_submit: View get() = findViewById(R.id.attendance_btn_submit)
/**
 * The two CheckBox properties have attendance_ll_ containers with the same suffixes just below
 * them.
 */
val Activity.attendance_cb_medication: CheckBox get() = findViewById(R.id.attendance_cb_medication)
val Activity.attendance_cb_sunscreen: CheckBox get() = findViewById(R.id.attendance_cb_sunscreen)
val Activity.attendance_ll_sunscreen: View get() = findViewById(R.id.attendance_ll_sunscreen)
val Activity.attendance_ll_medication: View get() = findViewById(R.id.attendance_ll_medication)
val Activity.attendance_lb_medication_applied: View get() = findViewById(R.id.attendance_lb_medication_applied)
val Activity.attendance_rl_pin: View get() = findViewById(R.id.attendance_rl_pin)
/**
 * attendance_rl_title is a TextView, unlike attendance_rl_pin above it, which is a plain View.
 */
val Activity.attendance_rl_title: TextView get() = findViewById(R.id.attendance_rl_title)
val Activity.attendance_scroll_view: View get() = findViewById(R.id.attendance_scroll_view)
val Activity.attendance_mode_iv_icon: View get() = findViewById(R.id.attendance_mode_iv_icon)
val Activity.attendance_mode_responsive_person: View get() = findViewById(R.id.attendance_mode_responsive_person)
val Activity.attendance_mode_tv_uv_new: TextView get() = findViewById(R.id.attendance_mode_tv_uv_new)
/**
 * This is a third RecyclerView on the screen, besides attendance_rl and the medication-applied
 * list.
 */
val Activity.attendance_mode_recycler_home: RecyclerView get() = findViewById(R.id.attendance_mode_recycler_home)
val Activity.attendance_mode_tv_name_new: TextView get() = findViewById(R.id.attendance_mode_tv_name_new)
val Activity.attendance_mode_imv_avatar_new: ImageView get() = findViewById(R.id.attendance_mode_imv_avatar_new)
val Activity.signature_imv_clear_time: View get() = findViewById(R.id.signature_imv_clear_time)
/**
 * Typed TextView, so callers can set its text without a cast.
 */
val Activity.signature_btn_sign_in: TextView get() = findViewById(R.id.signature_btn_sign_in)
val Activity.signature_edt_estimate_pickup: EditText get() = findViewById(R.id.signature_edt_estimate_pickup)
/**
 * From here on, most form fields come as an edit view plus a View with the same suffix and lb
 * instead of edt. The pickup time is the exception: its edit view is
 * signature_edt_estimate_pickup.
 */
val Activity.signature_rl_pickup_time: View get() = findViewById(R.id.signature_rl_pickup_time)
val Activity.signature_lb_pickup_time: View get() = findViewById(R.id.signature_lb_pickup_time)
val Activity.signature_edt_person_name: EditText get() = findViewById(R.id.signature_edt_person_name)
val Activity.signature_lb_person_name: View get() = findViewById(R.id.signature_lb_person_name)
val Activity.signature_edt_medication_name: EditText get() = findViewById(R.id.signature_edt_medication_name)
val Activity.signature_lb_regular_visitors: View get() = findViewById(R.id.signature_lb_regular_visitors)
/**
 * The only Spinner in this file; its label is signature_lb_regular_visitors.
 */
val Activity.signature_spinner_regular_visitors: Spinner get() = findViewById(R.id.signature_spinner_regular_visitors)
val Activity.signature_edt_name: EditText get() = findViewById(R.id.signature_edt_name)
val Activity.signature_lb_name: View get() = findViewById(R.id.signature_lb_name)
val Activity.signature_edt_add: EditText get() = findViewById(R.id.signature_edt_add)
val Activity.signature_lb_add: View get() = findViewById(R.id.signature_lb_add)
val Activity.signature_edt_wwc_number: EditText get() = findViewById(R.id.signature_edt_wwc_number)
val Activity.signature_lb_wwc_number: View get() = findViewById(R.id.signature_lb_wwc_number)
val Activity.signature_edt_company: EditText get() = findViewById(R.id.signature_edt_company)
val Activity.signature_lb_company: View get() = findViewById(R.id.signature_lb_company)
/**
 * The last field pair: the comment edit view and its label.
 */
val Activity.signature_edt_comment: EditText get() = findViewById(R.id.signature_edt_comment)
val Activity.signature_lb_comment: View get() = findViewById(R.id.signature_lb_comment)

package kotlinx.android.synthetic.main.dialog_reflection_staffs.view

import android.view.View
import au.com.dortelio.kindalin.R

// View properties of layout/dialog_reflection_staffs.xml that View code used through Kotlin Android Extensions;
// each looks its view up by id (the ids keep the numbers of app.resources.ViewIds).

val View.dialog_reflection_staffs_btn_ok: View get() = findViewById(R.id.dialog_reflection_staffs_btn_ok)
/**
 * Call these on the dialog's root view: the search covers only that view and what it contains.
 */
val View.dialog_reflection_staffs_btn_cancel: View get() = findViewById(R.id.dialog_reflection_staffs_btn_cancel)

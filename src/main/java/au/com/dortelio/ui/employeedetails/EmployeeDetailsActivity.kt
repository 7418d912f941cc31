/*
 * Shows the signed-in user's employee record in sixteen editable fields and sends the edited
 * values back. initData asks the view model for the user with the centre id, user id and token
 * from PreferenceReader. The view model answers through showUser, which fills the fields.
 * openTeldaDex requires first name, surname, date of birth and email, then passes all sixteen
 * trimmed values to viewModel.updateData as a positional array. The two methods use the same field
 * order, and date of birth is written and read as yyyy-MM-dd.
 */
package au.com.dortelio.ui.employeedetails

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.employee.EmployeeEditClickListener
import app.employee.EmployeePresenter
import app.employee.EmployeeView
import app.resources.ViewIds
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EmployeeDetailsActivity : BaseViewModelActivity<EmployeeView, EmployeePresenter>(), EmployeeView {
	override fun initData(savedInstanceState: Bundle?) {
		super.initData(savedInstanceState)
		attachView(this)
		// PreferenceReader.getUserId() is passed in both the second and third argument positions.
		viewModel.employeeUser(
			PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken())

		// The hint shows today's date in the same yyyy-MM-dd pattern used by showUser and
		// updateData, and uses Locale.US so the digits and separators do not depend on the device
		// language.
		val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_dob).apply {
			hint = currentDate
			// Taps on the date field go to EmployeeEditClickListener, which is given this
			// activity.
			setOnClickListener(EmployeeEditClickListener(this@EmployeeDetailsActivity))
		}
	}

	override fun setupToolbar() {
		super.setupToolbar()
		findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
		findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
		findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.my_employee_details)
	}

	override fun getViewModelClass(): Class<EmployeePresenter> {
		// Makes the window resize when the keyboard opens. It runs each time the base class asks
		// for the view model class, not in a lifecycle callback.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
		return EmployeePresenter::class.java
	}

	override fun getLayoutResId(): Int {
		return R.layout.activity_employee_details
	}

	override fun showUser(details: UserEntity) {
		findViewById<CustomEditText>(ViewIds.employee_details_edt_first_name).setText(details.firstName)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_sur_name).setText(details.surname!!)
		// The date is set only when the record has one, so an absent date leaves the field empty
		// with today's date as the hint. openTeldaDex then requires the field to be filled.
		if (details.dob != null) findViewById<CustomEditText>(ViewIds.employee_details_edt_dob).setText((details.dob as BaseEntity.DateEntity).getDateString("yyyy-MM-dd"))
		findViewById<CustomEditText>(ViewIds.employee_details_edt_address).setText(details.address)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_suburb).setText(details.suburb)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_state).setText(details.state)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_postcode).setText(details.postCode)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_email).setText(details.emailAddress)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_emer_contact).setText(details.emergencyContact)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_emer_number).setText(details.emergencyContactNo)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_next_kin).setText(details.nextOfKin)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_tfn).setText(details.taxId)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_bsb).setText(details.bankBsb)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_bank_account).setText(details.bankAccount)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_phone).setText(details.contactNo)
		findViewById<CustomEditText>(ViewIds.employee_details_edt_usi).setText(details.usi)
	}

	override fun openTeldaDex() {
		// The && chain stops at the first failing check, so fields after it in the order first
		// name, surname, date of birth, email are not checked.
		val validate = UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.employee_details_edt_first_name)) && UiUtils.validateRequired(findViewById<CustomEditText>(
			ViewIds.employee_details_edt_sur_name)) && UiUtils.validateRequired(findViewById<CustomEditText>(
			ViewIds.employee_details_edt_dob)) && UiUtils.validateRequired(findViewById<CustomEditText>(
			ViewIds.employee_details_edt_email))

		if (!validate) return
		// Values are identified only by their position: index 0 is the first name, 2 the date of
		// birth, 7 the email and 15 the USI. Reordering entries changes what updateData receives
		// for each position.
		val paramsList = arrayOf(
			findViewById<CustomEditText>(ViewIds.employee_details_edt_first_name).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_sur_name).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_dob).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_address).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_suburb).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_state).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_postcode).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_email).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_emer_contact).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_emer_number).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_next_kin).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_tfn).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_bsb).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_bank_account).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_phone).text.toString().trim(),
			findViewById<CustomEditText>(ViewIds.employee_details_edt_usi).text.toString().trim()
		)
		// No loading indicator is shown and no result is handled here; the outcome depends
		// entirely on the view model.
		viewModel.updateData(paramsList)
	}

	companion object
}

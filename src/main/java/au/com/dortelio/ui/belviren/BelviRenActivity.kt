/*
 * Drives a form that records a bottle receipt for a tagged child: milk type from a popup list,
 * fridge time, two checkboxes and a bottle count from a spinner. initData attaches the activity to
 * its BelviRenPresenter and wires the views. A child comes back through onActivityResult into
 * taggedChildren. openTeldaDex validates the form, builds a JSON body from the fields and
 * PreferenceReader values, and enqueues it through dataApi.addBelviRen with a
 * BelviRenSaveCallback. onAddResult resets the form and empties taggedChildren after a successful
 * save, so the next send needs a new tag.
 */
package au.com.dortelio.ui.belviren

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.belviren.BelviRenClickListener
import app.belviren.BelviRenPresenter
import app.belviren.BelviRenSaveCallback
import app.belviren.BelviRenView
import app.belviren.MilkTypeAdapter
import app.belviren.MilkTypeItemClickListener
import app.resources.ViewIds
import app.text.util.TextHelper
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BelviRenActivity : BaseViewModelActivity<BelviRenView, BelviRenPresenter>(),
    BelviRenView {

    companion object {
        const val DEFAULT_FLAG3 = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_bottle_receipt
    }

    override fun getViewModelClass(): Class<BelviRenPresenter> {
        return BelviRenPresenter::class.java
    }

    /**
     * Runs only on success: it shows a toast and clears every input, including the tagged
     * children. On failure nothing is touched, so the user can resend the same entries.
     */
    override fun onAddResult(success: Boolean) {
        if (success) {
            showToast(R.string.bottle_receipt_recorded)
            taggedChildren.clear()
            findViewById<CustomEditText>(
                ViewIds.bottle_receipt_edt_milk_type
            ).setText("")
            findViewById<CustomEditText>(
                ViewIds.bottle_receipt_edt_child_name
            ).setText("")
            findViewById<CustomEditText>(
                ViewIds.bottle_receipt_edt_fridge_time
            ).setText("")
            findViewById<CustomCheckbox>(
                ViewIds.bottle_receipt_cb_checked
            ).isChecked = false
            findViewById<CustomCheckbox>(
                ViewIds.bottle_receipt_cb_visual_check
            ).isChecked = false
            // Passing false selects the first bottle count without animating the spinner.
            findViewById<Spinner>(
                ViewIds.bottle_receipt_sp_delivered
            ).setSelection(0, false)
        }
    }

    /**
     * attachView runs before the setup below. setupMilkTypeDropdown only builds the popup and does
     * not show it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)

        setupMilkTypeDropdown()

        // The current time goes in as a hint only, so the fridge time field's text stays empty
        // until it is set.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val currentDateAndTime = sdf.format(Calendar.getInstance().time)
        findViewById<CustomEditText>(
            ViewIds.bottle_receipt_edt_fridge_time
        ).hint = currentDateAndTime

        // All five views share the one clickListener instance declared at the bottom of the class.
        findViewById<CustomTextView>(
            ViewIds.bottle_receipt_tv_name
        ).setOnClickListener(clickListener)
        findViewById<CustomEditText>(
            ViewIds.bottle_receipt_edt_child_name
        ).setOnClickListener(clickListener)
        findViewById<CustomEditText>(
            ViewIds.bottle_receipt_edt_fridge_time
        ).setOnClickListener(clickListener)
        findViewById<CustomTextView>(
            ViewIds.bottle_receipt_tv_fridge_time
        ).setOnClickListener(clickListener)
        findViewById<ImageView>(
            ViewIds.bottle_receipt_imv_select_child
        ).setOnClickListener(clickListener)

        // The noOfBottles entries must be numeric strings, because openTeldaDex parses the
        // selected item with toInt.
        findViewById<Spinner>(ViewIds.bottle_receipt_sp_delivered).run {
            adapter = ArrayAdapter(
                this@BelviRenActivity, R.layout.item_spn_bottle_receipt,
                resources.getStringArray(R.array.noOfBottles)
            )
            // Tints the spinner background with colorPrimary, drawn over the background's own
            // pixels.
            background.setColorFilter(
                ContextCompat.getColor(this@BelviRenActivity, R.color
                    .colorPrimary), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(
            ViewIds.toolbar_txt_title
        ).setText(R.string.bottle_receipt_record)
        findViewById<ImageButton>(
            ViewIds.toolbar_btn_left
        ).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(
            ViewIds.toolbar_btn_right
        ).setImageResource(R.drawable.ic_action_send)
    }

    @JvmField
    var milkTypePopup: ListPopupWindow? = null
    /**
     * Replaced wholesale by onActivityResult and emptied after a successful save. Only element 0
     * is ever read.
     */
    @JvmField
    var taggedChildren: ArrayList<UserEntity> = arrayListOf()
    /**
     * Builds a modal list popup anchored under the milk type field. Item clicks go to
     * MilkTypeItemClickListener, which gets the same string array and this activity.
     */
    fun setupMilkTypeDropdown() {
        val milkTypes = resources.getStringArray(R.array.bottle_milk_type)
        milkTypePopup = ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle).apply {
            val milkTypeAdapter = MilkTypeAdapter(this@BelviRenActivity, milkTypes)
            setAdapter(milkTypeAdapter)
            anchorView = findViewById(ViewIds.bottle_receipt_edt_milk_type)
            isModal = true
            setOnItemClickListener(
                MilkTypeItemClickListener(
                    milkTypes,
                    this@BelviRenActivity
                )
            )
        }
    }

    /**
     * Checks run in order: a tagged child first, then milk type, then fridge time. A later check
     * runs only if the earlier ones pass, and nothing is sent unless all pass.
     */
    override fun openTeldaDex() {
        when {
            taggedChildren.isEmpty() -> {
                showToast(R.string.please_tag_a_child)
            }
            else -> {
                val edtMilkType: CustomEditText =
                    findViewById(ViewIds.bottle_receipt_edt_milk_type)
                val edtFridgeTime: CustomEditText =
                    findViewById(ViewIds.bottle_receipt_edt_fridge_time)
                if (UiUtils.validateRequired(edtMilkType)) {
                    if (UiUtils.validateRequired(edtFridgeTime)) {
                        // The !! throws if the first tagged child has a null name.
                        val childName = taggedChildren[0].name!!
                        val childId = taggedChildren[0].id
                        val visualCheck = findViewById<CustomCheckbox>(
                            ViewIds.bottle_receipt_cb_visual_check
                        ).isChecked
                        val checked = findViewById<CustomCheckbox>(
                            ViewIds.bottle_receipt_cb_checked
                        ).isChecked
                        val milkType = edtMilkType.text.toString()
                        val fridgeTime = edtFridgeTime.text.toString()
                        // The selected item is cast to String and parsed. For example, a selected
                        // "2" sends Bottles as the number 2, while a non-numeric entry would throw
                        // NumberFormatException.
                        val delivered = (findViewById<Spinner>(
                            ViewIds.bottle_receipt_sp_delivered
                        ).selectedItem as String).toInt()
                        val viewModel = getViewModel()
                        // The progress dialog is shown through the view model's view before the
                        // request is queued.
                        viewModel.view?.showProgressDialog()

                        // Combines the form values with the staff, token and centre values read
                        // from PreferenceReader.
                        val body = JsonObject().apply {
                            addProperty("Token", PreferenceReader.getUserToken())
                            addProperty("Child", childName)
                            addProperty("StaffId", PreferenceReader.getUserId())
                            addProperty("ChildId", childId)
                            addProperty("Bottles", delivered)
                            addProperty("Checked", checked)
                            addProperty("MilkType", milkType)
                            addProperty("FridgeTime", fridgeTime)
                            addProperty("VisualCheck", visualCheck)
                            addProperty("Staff", PreferenceReader.getFullName())
                            addProperty("CentreId", PreferenceReader.getCentreId())
                            addProperty("Centre", PreferenceReader.getCentreName())
                        }

                        // The body is nested under a "bottles" key in an outer object, and that
                        // outer object is what addBelviRen sends. enqueue runs the request
                        // asynchronously, and BelviRenSaveCallback receives the view model to
                        // handle the response.
                        val bottles = JsonObject()
                        TextHelper.addJsonObject(
                            bottles,
                            "bottles",
                            body
                        ).dataApi.addBelviRen(bottles).enqueue(
                            BelviRenSaveCallback(viewModel)
                        )
                    }
                }
            }
        }
    }

    /**
     * Only a RESULT_OK result with request code 107 is handled. Any other result leaves
     * taggedChildren unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                107 -> {
                    // Replaces the whole list with the extra "intent_tag_people".
                    taggedChildren = data?.getSerializableExtra("intent_tag_people")
                            as ArrayList<UserEntity>
                    // When the returned list is non-empty, only the first child's name is shown in
                    // the child name field.
                    if (taggedChildren.isNotEmpty()) {
                        findViewById<CustomEditText>(
                            ViewIds.bottle_receipt_edt_child_name
                        ).setText(taggedChildren[0].name)
                    }
                }
            }
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this listener already exists
     * when initData attaches it, even though it is declared last.
     */
    val clickListener: View.OnClickListener = BelviRenClickListener(this)
}

/*
 * Lets the user edit a program's evaluation and its first reflection, then sends them to the
 * server. setupToolbar reads the ProgramEntity from the intent into mProgram. initData fills the
 * two edit fields from it, or finishes when the id is empty. openTeldaDex posts the field values,
 * together with the stored session values, through addStaffCurriculumFeedback and UpdateCallback.
 * showUpdateResult(true) copies the edits into mProgram and returns it under the same extra key it
 * was read from.
 */
package au.com.dortelio.ui.updateprogram

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.resources.ViewIds
import app.network.DataApiClient
import app.child.update.UpdateCallback
import app.child.update.UpdatePresenter
import app.child.update.UpdateView
import app.auth.AppPrefs
import au.com.dortelio.entity.ProgramEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import android.widget.ImageButton
import com.google.gson.JsonObject

class UpdateProgramActivity : BaseViewModelActivity<UpdateView,
        UpdatePresenter>(),
        UpdateView {
    /**
     * mProgram is assigned in setupToolbar and read in initData. Because it is lateinit, reading
     * it before setupToolbar has run throws.
     */
    lateinit var mProgram: ProgramEntity

    override fun getViewModelClass(): Class<UpdatePresenter> {
        return UpdatePresenter::class.java
    }

    override fun getLayoutResId(): Int {
        // Resize mode shrinks the window when the soft keyboard opens, so the two edit fields stay
        // reachable.
        window.setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_update_program
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // An empty id ends the activity without setting a result.
        if (mProgram.id.isNotEmpty()) {
            findViewById<CustomEditText>(ViewIds.btnUpdateProgramEvaluation).setText(
                    mProgram.programEvaluation)
            val reflections = mProgram.programReflection
            // Only the first reflection is shown and edited. A null or empty list leaves that
            // field blank.
            if (reflections != null && reflections.isNotEmpty()) {
                findViewById<CustomEditText>(
                        ViewIds.btnUpdateProgramReflection).setText(reflections.first
                ().reflection)
            }
        } else finish()
    }

    override fun showUpdateResult(result: Boolean) {
        // A false result does nothing here, so the screen stays open with the user's edits for
        // another try.
        if (result) {
            showToast(R.string.program_evaluation_updated)
            // mProgram is changed only after success, so after a failure it keeps the values it
            // arrived with.
            mProgram.programEvaluation = findViewById<CustomEditText>(
                    ViewIds.btnUpdateProgramEvaluation).text.toString()
            val reflections = mProgram.programReflection
            if (reflections != null && reflections.isNotEmpty()) {
                reflections.first().reflection = findViewById<CustomEditText>(
                        ViewIds.btnUpdateProgramReflection).text.toString()
            }
            val intent = Intent().apply {
                putExtra("intent_curriculum_program_id", mProgram)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        mProgram = intent.getSerializableExtra(
                "intent_curriculum_program_id") as ProgramEntity
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(
                R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(
                R.drawable.ic_action_send)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = mProgram.title
    }

    override fun openTeldaDex() {
        val presenter = viewModel
        val programId = mProgram.id
        val evaluation = findViewById<CustomEditText>(
                ViewIds.btnUpdateProgramEvaluation).text.toString()
        val reflection = findViewById<CustomEditText>(
                ViewIds.btnUpdateProgramReflection).text.toString()
        presenter.view?.showProgressDialog()
        // Request body: { "curriculum": { session, program id, evaluation, reflection } }
        val curriculum = JsonObject()
        curriculum.addProperty("UserId",
                AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
        curriculum.addProperty("Token",
                AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
        curriculum.addProperty("CentreId",
                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
        // Empty strings are sent for any missing preference, and the field texts are sent even
        // when they are empty.
        curriculum.addProperty("ProgramId", programId)
        curriculum.addProperty("Evaluation", evaluation)
        curriculum.addProperty("Reflection", reflection)
        val body = JsonObject()
        body.add("curriculum", curriculum)
        // The call is asynchronous, and the activity stays open until showUpdateResult(true)
        // finishes it.
        DataApiClient().dataApi.addStaffCurriculumFeedback(body).enqueue(UpdateCallback(presenter))
    }
}

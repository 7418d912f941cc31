/*
 * Lists curriculum programs fetched from the diary API in a pull-to-refresh list, in one of two
 * modes chosen by an intent extra. In browse mode, tapping a row opens either a custom program
 * page or ProgramDetailActivity. In upload mode, rows cannot be opened, and openTeldaDex returns
 * the checked programs to the caller as the activity result. A refresh repeats loadPrograms, which
 * always sends a new request. That request passes the program list carried in the launching intent
 * to DiaryCallback along with the view model.
 */
package au.com.dortelio.ui.curriculum

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.auth.AppPrefs
import app.auth.Navigator
import app.network.DataApiClient
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.diary2.DiaryAdapter
import app.diary2.DiaryCallback
import app.diary2.DiaryPresenter
import app.diary2.DiaryView
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class CurriculumActivity : BaseViewModelActivity<DiaryView, DiaryPresenter>(),
    DiaryView, ItemActionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the launching intent in setupToolbar; showEntries and onItemAction read it
     * afterwards, so it must be set before entries arrive.
     */
    var uploadMode = false
    /**
     * Replaced on every showEntries call; openTeldaDex reads its checked items, and it stays null
     * until the first result is shown.
     */
    var adapter: DiaryAdapter? = null

    override fun getViewModelClass(): Class<DiaryPresenter> {
        return DiaryPresenter::class.java
    }

    override fun getLayoutResId(): Int {
        // Tablet layouts are allowed to rotate with the sensor
        val view = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
        // The tablet check rests only on whether the inflated layout_tablet contains a view with
        // id layout_tablet. The layout is inflated again on every call just for this test.
        if (view.findViewById<View>(R.id.layout_tablet) != null) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        return R.layout.activity_curriculum_program
    }


    override fun setupToolbar() {
        super.setupToolbar()
        // In upload mode the right button becomes a check icon; otherwise it is hidden but keeps
        // its space.
        uploadMode = intent.getBooleanExtra("intent_program_for_upload", false)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.curriculum_program)
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        if (uploadMode) {
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_check)
        } else {
            findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        findViewById<SwipeRefreshLayout>(ViewIds.curriculum_program_rl).setOnRefreshListener(this)
        val layoutManager = LinearLayoutManagerWrapper(
            this, LinearLayoutManager.VERTICAL,
            false
        )

        findViewById<RecyclerView>(ViewIds.curriculum_program_rv)?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            addItemDecoration(
                DividerItemDecoration(
                    this@CurriculumActivity,
                    R.drawable.divider_line_8dp
                )
            )
        }
        loadPrograms()
    }


    fun loadPrograms() {
        // The refresh spinner is stopped before the request starts; the progress dialog shows the
        // loading state instead.
        findViewById<SwipeRefreshLayout>(ViewIds.curriculum_program_rl).isRefreshing = false
        @Suppress("UNCHECKED_CAST")
        val programList = intent.getSerializableExtra("intent_web_custom_program")
                as List<DiaryEntity>?
        viewModel.view?.showProgressDialog()
        // Missing preference values are sent as empty strings; "latest" is passed as the final
        // argument of getDiary.
        val call = DataApiClient().dataApi.getDiary(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            "latest"
        )
        call.enqueue(
            DiaryCallback(
                programList,
                viewModel
            ) as retrofit2.Callback<List<DiaryEntity>>
        )
    }

    override fun showEntries(list: List<DiaryEntity>) {
        val fromPublic = intent.getBooleanExtra(
            "intent_program_from_public_mode", false
        )
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // Checkboxes need a known, non-parent user type outside public mode. For example, "Parent"
        // gives false because the match ignores case, an empty type gives false, and "educator"
        // when not public gives true.
        val showCheck = userType.isNotEmpty() && !userType
            .equals("parent", true) && !fromPublic
        adapter = DiaryAdapter(
            this, list, showCheck, uploadMode,
            fromPublic
        )
        findViewById<RecyclerView>(ViewIds.curriculum_program_rv).adapter = adapter
    }

    override fun onItemAction(item: Any?, view: View, position: Int) {
        // The post button is handled first, so it works even in upload mode. Program id 42, for
        // example, opens the main screen filtered by "programid_42" without clearing the task.
        val program = item as DiaryEntity
        if (view.id == R.id.item_curriculum_tv_post) {
            Navigator.openMainScreen(this, timelineFilter = "programid_${program.id}", clearTask = false)
            return
        }
        // In upload mode, tapping a row does not navigate.
        if (uploadMode) return
        val fromPublic = intent.getBooleanExtra(
            "intent_program_from_public_mode", false
        )
        // Any non-null custom value sends the user to the custom page, and this path needs a
        // non-null title.
        if (program.custom != null) {
            Navigator.openCustomProgramPage(
                this, program.title!!, program.id, fromPublic
            )
            return
        }
        // This reads the show-check flag from the launching intent, not the value computed in
        // showEntries.
        val showCheck = intent.getBooleanExtra(
            "intent_program_show_check",
            false
        )
        val programId = program.id
        startActivity(Intent(this, ProgramDetailActivity::class.java).apply {
            putExtra("intent_program_detail", programId)
            putExtra("intent_program_show_check", showCheck)
            putExtra("intent_program_from_public_mode", fromPublic)
        })
    }

    override fun openTeldaDex() {
        val intent = Intent()
        // Only checked programs are returned to the caller
        val items = adapter?.let {
            val result = ArrayList<DiaryEntity>()
            // If the adapter has no itemActionListener, the result list stays empty. When no
            // adapter exists yet, null is put under the extra.
            if (it.itemActionListener != null) {
                for (item in it.adapterItems) {
                    val entity = item as DiaryEntity
                    if (entity.isChecked) result.add(entity)
                }
            }
            result
        }
        intent.putExtra("intent_program_for_upload", items)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onRefresh() {
        // Runs the whole load again, including a new network request.
        loadPrograms()
    }
}

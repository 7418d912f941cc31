/*
 * Collects a staff reflection form and sends it to the server. Tag strings, media and chosen staff
 * are held in public fields that the Java listeners and onActivityResult fill in. Result code 108
 * brings the media list and 102 brings the tags. The team-member row asks the view model for
 * staff, and showTeamMembers opens a checkable dialog. On send, openTeldaDex checks the required
 * fields and uploads any media with progress in a loading dialog. saveReflection then builds the
 * JSON and queues the request, and onReflectionSaved closes the screen with RESULT_OK when the
 * save succeeds.
 */
package au.com.dortelio.ui.reflections.addreflection

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.MediaUploader
import app.auth.UiUtils
import app.common.recycler.ItemActionListener
import app.network.DataApiClient
import app.reflection.addreflection.AddReflectionCallback
import app.reflection.addreflection.DismissDialogClickListener
import app.reflection.addreflection.DraftCheckListener
import app.reflection.addreflection.LearningOutcomeClickListener
import app.reflection.addreflection.MediaEditClickListener
import app.reflection.addreflection.MemberAdapter
import app.reflection.addreflection.ReflectionPresenter
import app.reflection.addreflection.ReflectionView
import app.reflection.addreflection.StaffSelectListener
import app.reflection.addreflection.UploadDismissListener
import app.resources.ViewIds
import app.upload.UploadResultReceiver
import app.widget.loading.LoadingDialog
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.OutcomeEntity
import au.com.dortelio.entity.ReflectionEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.reflection.staff.StaffAdapter
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView

/**
 * Adds a staff reflection: title, type, reflection, notes, team members, media, tags (learning outcomes, NQS,
 * theorists, MTOP, QLD kindy, Aboriginal ways) and a draft flag. The listeners in app.reflection.addreflection
 * read and set the tag lists, media and selected staff.
 */
class ReflectionActivity : BaseViewModelActivity<ReflectionView, ReflectionPresenter>(), ReflectionView,
    ItemActionListener {

    @JvmField var learningTags: String = ""
    @JvmField var nqsTags: String = ""
    @JvmField var theoristTags: String = ""
    @JvmField var mtopTags: String = ""
    @JvmField var qldTags: String = ""
    @JvmField var aboriginalTags: ArrayList<OutcomeEntity> = ArrayList()
    /**
     * Replaced as a whole by a 108 result; an empty list lets send skip the upload.
     */
    @JvmField var mediaList: ArrayList<MediaEntity> = ArrayList()
    /**
     * showSelectedStaffs trims this to the checked users; their ids become the team members of the
     * saved reflection.
     */
    @JvmField var selectedStaffs: ArrayList<UserEntity> = ArrayList()
    /**
     * Created once per activity, so the isAdded check in openTeldaDex can stop it from being shown
     * twice.
     */
    private val loadingView = LoadingDialog().apply { dismissListener = UploadDismissListener.instance }

    override fun getLayoutResId(): Int = R.layout.activity_reflection

    override fun getViewModelClass(): Class<ReflectionPresenter> = ReflectionPresenter::class.java

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        findViewById<Spinner>(R.id.reflection_spn_type).adapter = ArrayAdapter(
            this, R.layout.item_spn_reflection, resources.getStringArray(R.array.reflection_types)
        )
        // The member row is laid out five to a line.
        findViewById<RecyclerView>(R.id.reflection_rv_member).layoutManager = GridLayoutManager(this, 5)
        showSelectedStaffs()
        findViewById<RelativeLayout>(R.id.reflection_rl_media).setOnClickListener(MediaEditClickListener(this))
        findViewById<RelativeLayout>(ViewIds.reflection_rl_tagging).setOnClickListener(LearningOutcomeClickListener(this))
        findViewById<CheckBox>(ViewIds.reflection_cb_draft).setOnCheckedChangeListener(DraftCheckListener(this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.staff_reflections)
    }

    fun showSelectedStaffs() {
        // Keeps only checked users in a new list. Example: three users, two checked, leaves those
        // two, and the field is pointed at the new list.
        val members = ArrayList(selectedStaffs.filter { it.isChecked })
        selectedStaffs = members
        val adapter = MemberAdapter(this, true, members)
        // The row's action comes back to onItemAction, which loads the staff to pick from.
        adapter.itemActionListener = this
        findViewById<RecyclerView>(R.id.reflection_rv_member).adapter = adapter
    }

    /** The add button of the team member row: pick staff. */
    override fun onItemAction(item: Any?, view: View, position: Int) {
        viewModel.loadTeamMembers()
    }

    override fun showTeamMembers(users: List<UserEntity>?) {
        // A null or empty staff list opens no dialog.
        if (users.isNullOrEmpty()) return
        val selectedIds = selectedStaffs.map { it.id }
        // Pre-ticks users already chosen. Example: chosen ids [4, 9] and loaded ids [2, 4, 9]
        // leave 4 and 9 checked and 2 unchecked.
        users.forEach { it.isChecked = selectedIds.contains(it.id) }
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        dialogView.findViewById<RecyclerView>(ViewIds.dialog_rv_reflection_staffs).apply {
            layoutManager = GridLayoutManager(this@ReflectionActivity, 1)
            adapter = StaffAdapter(this@ReflectionActivity, users, true)
        }
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_reflection_staffs_btn_ok)
            .setOnClickListener(StaffSelectListener(this, ArrayList(users), dialog))
        dialogView.findViewById<CustomClickTextView>(ViewIds.dialog_reflection_staffs_btn_cancel)
            .setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }

    /** Send: checks title and reflection, uploads the media (if any), then saves. */
    override fun openTeldaDex() {
        // The title is checked first; if either required field fails, nothing is uploaded or
        // saved.
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.reflection_edt_title))) return
        if (!UiUtils.validateRequired(findViewById<CustomEditText>(R.id.reflection_edt_reflection))) return
        // With no media, the reflection is saved at once with an empty media URL.
        if (mediaList.isEmpty()) {
            saveReflection("")
            return
        }
        if (!loadingView.isAdded) loadingView.show(supportFragmentManager, "")
        MediaUploader().upload(this, mediaList, object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode: Int, data: Bundle?) {
                if (data == null) return
                // Code 200 reports progress and 201 reports that the upload finished; other codes,
                // or a null bundle, are ignored.
                when (resultCode) {
                    200 -> loadingView.updateProgress(data.getInt("intent_upload_service_progress"))
                    201 -> {
                        // Any exception from dismissing the loading dialog is ignored, so the
                        // upload result is still handled.
                        try {
                            loadingView.dismiss()
                        } catch (ignored: Exception) {
                        }
                        // The reflection is saved only after a successful upload; on failure the
                        // user sees a toast and the form stays open.
                        if (data.getBoolean("intent_upload_service_success")) {
                            saveReflection(data.getString("intent_upload_service_media_url") ?: "")
                        } else {
                            showToast(R.string.injury_report_media_fails)
                        }
                    }
                }
            }
        })
    }

    fun saveReflection(mediaUrl: String) {
        showProgressDialog()
        // Users without an id are dropped by mapNotNull; the type is the text of the spinner's
        // selected entry.
        val body = viewModel.buildReflectionJson(
            null,
            findViewById<CheckBox>(ViewIds.reflection_cb_draft).isChecked,
            selectedStaffs.mapNotNull { it.id },
            aboriginalTags,
            findViewById<CustomEditText>(R.id.reflection_edt_title).text.toString(),
            findViewById<Spinner>(R.id.reflection_spn_type).selectedItem.toString(),
            findViewById<CustomEditText>(R.id.reflection_edt_reflection).text.toString(),
            findViewById<CustomEditText>(R.id.reflection_edt_notes).text.toString(),
            mediaUrl, learningTags, nqsTags, theoristTags, mtopTags, qldTags
        )
        // Queued asynchronously; AddReflectionCallback reports back through the view model.
        DataApiClient().dataApi.addStaffReflection(body).enqueue(AddReflectionCallback(viewModel))
    }

    override fun onReflectionSaved(success: Boolean, entity: ReflectionEntity?) {
        dismissProgressDialog()
        // On success the caller receives RESULT_OK; on failure the screen stays open so the user
        // can send again.
        if (success) {
            showToast(R.string.recorded)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            showToast(R.string.update_fails)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or one without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            108 -> {
                @Suppress("UNCHECKED_CAST")
                mediaList = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>? ?: ArrayList()
                findViewById<CustomClickTextView>(R.id.reflection_tv_media).text = mediaList.size.toString()
            }
            102 -> {
                // Each tag extra that is missing resets its field to empty.
                learningTags = data.getStringExtra("intent_upload_tagging_learning") ?: ""
                nqsTags = data.getStringExtra("intent_upload_tagging_nqs") ?: ""
                theoristTags = data.getStringExtra("intent_upload_tagging_theorists") ?: ""
                mtopTags = data.getStringExtra("intent_upload_tagging_mtop") ?: ""
                qldTags = data.getStringExtra("intent_upload_tagging_qld") ?: ""
                @Suppress("UNCHECKED_CAST")
                aboriginalTags = data.getSerializableExtra("intent_upload_tagging_aboriginal") as ArrayList<OutcomeEntity>?
                    ?: ArrayList()
            }
        }
    }
}

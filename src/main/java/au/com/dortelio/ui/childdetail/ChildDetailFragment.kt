/*
 * Shows one child's profile. It reads a serialized child detail from the fragment arguments, wires
 * the header click listeners, and posts a ChildPagerSetupTask to the main looper half a second
 * later while a progress dialog is showing. The loaded ChildDetailEntity arrives as a local
 * broadcast, handled by a receiver that is registered in onStart and removed in onStop. That
 * receiver fills in the name, birth date, photo, flags, tags and emergency contacts, and may
 * request injury reports. Photo changes pass through onActivityResult: a camera or gallery result
 * goes to cropping, and the cropped file is uploaded by ProfileUploadService.
 */
package au.com.dortelio.ui.childdetail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.resources.ViewIds
import app.mvvm.ui.BaseFragment2
import app.network.DataApiClient
import app.upload.UploadResultReceiver
import app.childdetail.ChildDailyInfoFragment
import app.childdetail.ChildDetailPagerAdapter
import app.childdetail.ChildDetailPresenter
import app.childdetail.ChildDetailView
import app.childdetail.ChildMoreMenuClickListener
import app.childdetail.ChildPagerSetupTask
import app.childdetail.ChildPhotoUploadListener
import app.childdetail.ImagePickerClickListener
import app.childdetail.LikesClickListener
import app.auth.AppPrefs
import app.auth.InjuryCheckCallback
import app.auth.MediaUploader
import app.auth.Navigator
import app.auth.UiUtils
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.services.ProfileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DisablePagingViewPager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the ChildDetailView for its presenter. Most data reaches it through detailReceiver
 * rather than through showChildDetail.
 */
class ChildDetailFragment : BaseFragment2<ChildDetailView, ChildDetailPresenter>(), ChildDetailView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned only inside detailReceiver. Reading it before a broadcast has arrived throws, which
     * is why the crop-result branch checks isInitialized first.
     */
    lateinit var child: UserEntity

    @JvmField var calendar: Calendar = Calendar.getInstance()

    /**
     * Must be assigned before onNoteSaved runs, because that method reads this adapter's fragments
     * list directly.
     */
    lateinit var historyAdapter: ChildDetailPagerAdapter

    /**
     * Casts the pager fragment at index 20 to ChildDailyInfoFragment and makes it fetch again, so
     * that page shows the note that was just saved.
     */
    override fun onNoteSaved() {
        historyAdapter
                .fragments[20]
                .let { it as ChildDailyInfoFragment }
                .fetchData()
    }

    /**
     * Sets the title as a side effect, so the title is already in place whenever the base class
     * asks for the layout.
     */
    override fun getLayoutId(): Int {
        title = "Child Detail"
        return R.layout.fragment_child_details
    }

    /**
     * Attaches this view first so the presenter can reach it. The arguments must exist, because
     * the !! throws when they are null. A missing or empty child detail finishes the host activity
     * before any listener is wired.
     */
    override fun initViews() {
        attachView(this@ChildDetailFragment)
        val bundle = arguments!!
        val childDetail = bundle.getString("bundle_child_detail", "")
        if (childDetail.isNullOrEmpty()) {
            requireBaseActivity().finish()
            return
        }
        requireView().findViewById<ImageView>(ViewIds.child_detail_imv_more)
                .setOnClickListener(ChildMoreMenuClickListener(this))
        requireView().findViewById<ImageView>(ViewIds.child_detail_btn_edit)
                .setOnClickListener(ImagePickerClickListener(this))
        requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence)
                .setOnClickListener(LikesClickListener(this))
        // Arrow visibility follows the selected page. For example, selecting page 0 hides the left
        // arrow and leaves the right arrow as it was, while page 1 shows both arrows.
        requireView().findViewById<DisablePagingViewPager>(ViewIds.child_detail_viewpager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (requireView().findViewById<DisablePagingViewPager>(ViewIds.child_detail_viewpager).currentItem) {
                    0 -> requireView().findViewById<ImageView>(ViewIds.child_detail_imv_left).visibility = View.INVISIBLE
                    41 -> requireView().findViewById<ImageView>(ViewIds.child_detail_imv_right).visibility = View.INVISIBLE
                    else -> {
                        requireView().findViewById<ImageView>(ViewIds.child_detail_imv_left).visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(ViewIds.child_detail_imv_right).visibility = View.VISIBLE
                    }
                }
            }
        })
        // The dialog stays up across the delayed pager setup. detailReceiver and showUploadResult
        // are the places that dismiss it.
        showProgressDialog()
        Handler(Looper.getMainLooper()).postDelayed(ChildPagerSetupTask(this, childDetail), 500)
        // The edit button is shown only when a user type is stored and it is not "parent" in any
        // letter case. For example, "Parent" or an empty value leaves the button at its layout
        // visibility.
        val userType = AppPrefs.getString("pref_user_type", "")
        if (userType.isNotEmpty() && !userType.equals(
                        "parent", true
                )
        ) {
            requireView().findViewById<ImageView>(ViewIds.child_detail_btn_edit).visibility = View.VISIBLE
        }
    }

    private fun requireBaseActivity() = getBaseActivity()

    fun getHostActivity(): BaseActivity = getBaseActivity()

    /**
     * A view-only screen always finishes. Otherwise the branch depends on whether the inflated
     * layout_tablet layout contains the layout_tablet view. When that view is absent, a screen
     * opened from a push goes to the main screen and any other screen finishes. When it is
     * present, the base behaviour runs.
     */
    override fun onToolbarLeftClick() {
        if (arguments!!.getBoolean("bundle_child_view_only", false)) {
            requireBaseActivity().finish()
            return
        }
        val activity = requireBaseActivity()
        val layoutID = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
        val layoutTablet = layoutID.findViewById<View>(R.id.layout_tablet)
        if (layoutTablet == null) {
            if (arguments!!.getBoolean("bundle_child_from_push", false)) {
                Navigator.Launcher.openMainScreen(requireBaseActivity())
                return
            }
            requireBaseActivity().finish()
            return
        }
        super.onToolbarLeftClick()
    }

    /**
     * Three outcomes are possible. Without view-only mode and with the layout_tablet view present,
     * the right button is hidden for parent or empty user types and shown for all others. In every
     * other case, the right button is hidden and the left button gets a back icon. The title is
     * centred in all three outcomes.
     */
    override fun setToolbarListeners() {
        super.setToolbarListeners()
        val childViewOnly = arguments!!.getBoolean("bundle_child_view_only", false)
        if (!childViewOnly) {
            val activity = requireBaseActivity()
            val layoutID = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
            val layoutTablet = layoutID.findViewById<View>(R.id.layout_tablet)
            if (layoutTablet != null) {
                val userType = AppPrefs.getString("pref_user_type", "")
                if (userType.isEmpty() || userType.equals(
                                "parent", true
                        )
                ) {
                    requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility =
                            View.INVISIBLE
                    requireView().findViewById<TextView>(ViewIds.toolbar_txt_title).textAlignment =
                            View.TEXT_ALIGNMENT_CENTER
                    return
                }
                requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility =
                        View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.toolbar_txt_title).textAlignment =
                        View.TEXT_ALIGNMENT_CENTER
                return
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.INVISIBLE
        requireView().findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        requireView().findViewById<TextView>(ViewIds.toolbar_txt_title).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    /**
     * The dialog is dismissed and the message is shown whatever the status. The photo reloads only
     * on success, and it looks the view up with view? so a missing view passes null.
     */
    override fun showUploadResult(isStatus: Boolean, message: String, profileImv: String) {
        dismissProgressDialog()
        showToastMessage(message)
        if (isStatus) {
            UiUtils.loadImageWithSize(requireBaseActivity(), view?.findViewById<ImageView>(ViewIds.child_detail_imv_profile), profileImv, 1)
        }
    }

    override fun onRefresh() {}

    /**
     * Once onStart runs, broadcasts with the "intent_filter_child_detail" action reach
     * detailReceiver. They stop arriving after onStop, so a detail sent while the fragment is
     * stopped is not applied.
     */
    override fun onStart() {
        super.onStart()
        viewModelHolder.attachView(this)
        LocalBroadcastManager.getInstance(requireBaseActivity()).registerReceiver(
                detailReceiver,
                IntentFilter("intent_filter_child_detail")
        )
    }

    override fun onStop() {
        super.onStop()
        // Clears the view model's reference to this view so it does not call back into a stopped
        // fragment.
        if (viewModelHolder.viewModel != null) {
            viewModelHolder.viewModel.view = null
        }
        LocalBroadcastManager.getInstance(requireBaseActivity())
                .unregisterReceiver(detailReceiver)
    }

    /**
     * Fills the header from the broadcast entity. A missing entity, or an entity whose child is
     * null, finishes the host activity instead.
     */
    private val detailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissProgressDialog()
            val entity = intent.getSerializableExtra("intent_detail_entity") as ChildDetailEntity?
            if (null == entity?.child) {
                requireBaseActivity().finish()
                return
            }
            // From here on, child is initialized, which is what the crop-upload branch of
            // onActivityResult relies on.
            child = entity.child!!
            requireView().findViewById<TextView>(ViewIds.toolbar_txt_title).text = child.name
            // the date of birth is shifted by three hours before formatting
            requireView().findViewById<TextView>(ViewIds.child_detail_tv_dob).text = SimpleDateFormat(
                    "MMM dd, yyyy", Locale.US
            ).format(Date((child.dob as BaseEntity.DateEntity).date + 10800000))
            // The !! throws when the child has no picture.
            UiUtils.loadImageWithSize(
                    requireBaseActivity(), view?.findViewById<ImageView>(ViewIds.child_detail_imv_profile),
                    child.picture!!, 1
            )
            requireView().findViewById<ImageView>(ViewIds.child_detail_imv_no_post).visibility =
                    if (child.isNoPost) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(ViewIds.child_detail_imv_social).visibility =
                    if (child.isSocialMedia) View.VISIBLE else View.GONE
            // Tags are hidden for parents and when the list is null or empty. Otherwise they are
            // joined with ", " because the separator starts out empty and is set after the first
            // tag. For example, tags A, B and C give "A, B, C".
            if (UiUtils.isParent || child.tags == null || child.tags!!.isEmpty()) {
                requireView().findViewById<ImageView>(ViewIds.child_detail_imv_tag).visibility = View.GONE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_tags).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(ViewIds.child_detail_imv_tag).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_tags).visibility = View.VISIBLE
                var tagString = ""
                var comma = ""
                for (tag in child.tags!!) {
                    tagString = "$tagString$comma${tag.tag}"
                    comma = ", "
                }
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_tags).text = tagString
            }
            val parents = entity.parents
            val userType = AppPrefs.getString("pref_user_type", "")
            // Emergency contacts are hidden for parent or empty user types. For other users, an
            // empty parent list removes the underline and shows "-". A non-empty list is stored in
            // the view's tag and the text is underlined.
            if (userType.isEmpty() || userType.equals(
                            "parent", true
                    )
            ) {
                requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIds.child_detail_imv_emergence).visibility = View.GONE
            } else {
                requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(ViewIds.child_detail_imv_emergence).visibility = View.VISIBLE
                if (parents.isNullOrEmpty()) {
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).paintFlags = requireView()
                            .findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence)
                            .paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).text = "-"
                } else {
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).tag = parents
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence).paintFlags = requireView()
                            .findViewById<CustomClickTextView>(ViewIds.child_detail_tv_emergence)
                            .paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }
            val iUserType = AppPrefs.getString("pref_user_type", "")
            // Injury reports are requested only for a parent or empty user type, and only when the
            // screen was opened from the left menu. The centre, user and token values come from
            // preferences. enqueue sends the request without blocking, and InjuryCheckCallback
            // receives the outcome.
            if ((iUserType.isEmpty() || iUserType.equals("parent", true)) && arguments!!.getBoolean("bundle_child_from_left_menu", false)) {
                // request the child's injury reports
                val activity1 = requireBaseActivity()
                val childId = child.id
                val childName = child.name!!
                val injuryCallback = InjuryCheckCallback(null, activity1, childId, childName)
                val apiService = DataApiClient().dataApi
                val centreId = AppPrefs.getString("pref_centre_id", "")
                val userId = AppPrefs.getString("pref_user_id", "")
                val userToken = AppPrefs.getString("pref_user_tkn", "")
                apiService.getChildInjuryReports(centreId, userId, userToken, childId).enqueue(injuryCallback)
            }
        }
    }

    override fun showChildDetail(entity: ChildDetailEntity) {}
    override fun showInfo(entity: InfoEntity) {}
    override fun getPresenterClass(): Class<ChildDetailPresenter> {
        return ChildDetailPresenter::class.java
    }

    /**
     * Results other than RESULT_OK are ignored. The camera and crop branches both build the same
     * image.jpg path in the media directory. If getMediaDir returns null, File treats "image.jpg"
     * as a relative path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo taken with the camera
                101 -> {
                    val activity = requireBaseActivity()
                    val activity1 = requireBaseActivity()
                    UiUtils.startImageCrop(
                            activity,
                            Uri.fromFile(
                                    File(
                                            MediaUploader()
                                                    .getMediaDir(false, activity1)?.path,
                                            "image.jpg"
                                    )
                            )
                    )
                }
                // cropped image ready for upload
                69 -> {
                    // Returns when no broadcast has set child yet, since the upload needs
                    // child.id.
                    if (!this::child.isInitialized) {
                        return
                    }
                    val presenter = viewModel
                    val activity2 = requireBaseActivity()
                    val activity3 = requireBaseActivity()
                    val imageUri = Uri.fromFile(
                            File(
                                    MediaUploader()
                                            .getMediaDir(
                                                    false, activity3
                                            )
                                            ?.path,
                                    "image.jpg"
                            )
                    )
                    val sign = imageUri.path
                    val childId = child.id
                    val baseView = presenter.view as ChildDetailView?
                    baseView?.showProgressDialog()
                    val uploadListener = ChildPhotoUploadListener(
                            presenter,
                            ArrayList<String>(), childId, activity2
                    )
                    // Cleared before each start so a value left from an earlier request does not
                    // carry over into this upload.
                    FileUploadService.cancelRequested = false
                    // A Handler built with no arguments uses the current thread's looper. Here
                    // that is the main thread, so the receiver's callbacks arrive there and are
                    // passed to uploadListener.
                    val resultReceiver = UploadResultReceiver(Handler())
                    resultReceiver.callback = uploadListener
                    // The service receives the child id, the "children" media type, the local file
                    // path as the sign extra, and the receiver that reports the result back.
                    val serviceIntent = Intent(activity2, ProfileUploadService::class.java)
                    serviceIntent.putExtra("intent_upload_service_ids", childId)
                    serviceIntent.putExtra("intent_upload_service_media_type", "children")
                    serviceIntent.putExtra("intent_upload_service_sign", sign)
                    serviceIntent.putExtra("intent_upload_service_receiver", resultReceiver)
                    activity2.startService(serviceIntent)
                }
                // image picked from the gallery
                102 -> {
                    // Returns without cropping when the result has no intent or the intent has no
                    // URI.
                    if (data != null) {
                        val selectedUri =
                                data.data ?: return
                        val activity4 = requireBaseActivity()
                        UiUtils.startImageCrop(activity4, selectedUri)
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
        /**
         * Stores each value under the key that initViews, onToolbarLeftClick, setToolbarListeners
         * and detailReceiver read back from the arguments.
         */
        fun newInstance(
                childDetail: String, fromPush: Boolean, viewOnlyMode: Boolean, childFromLeftMenu: Boolean
        ): ChildDetailFragment {
            val fragment = ChildDetailFragment()
            val args = Bundle()
            args.putString("bundle_child_detail", childDetail)
            args.putBoolean("bundle_child_from_push", fromPush)
            args.putBoolean("bundle_child_view_only", viewOnlyMode)
            args.putBoolean("bundle_child_from_left_menu", childFromLeftMenu)
            fragment.arguments = args
            return fragment
        }
    }
}

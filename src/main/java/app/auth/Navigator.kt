/*
 * Collects navigation and dialog helpers in a companion object, so callers never create a
 * Navigator. Most helpers fill an Intent with string-keyed extras and start a screen; those keys
 * must match what the target activity reads. Several helpers read stored preferences through
 * getSPString to build URLs, request bodies or the login password. loginUser runs a fixed
 * sequence: check the result, save the session, register the device for push, then load config
 * with a callback that carries on after login. showLikesDialog turns likes and tag lists into
 * titled groups with buildTagEntity and shows them through a TimelineAdapter inside an
 * AlertDialog.
 */
package app.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.UserApiClient
import app.adapter.home.TimelineAdapter
import app.availability.DividerItemDecoration
import app.ui.tree.TreeItem
import au.com.dortelio.MyApplication
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.GarnoToEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.childdetail.ChildDetailActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.io.File
import java.io.Serializable
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Navigator {

    companion object Launcher {

        /**
         * Both capture branches write to this one file name, so every capture replaces the one
         * before it.
         */
        private const val COMPRESS_IMAGE_FILE_NAME = "image.jpg"

        /**
         * A missing key reads as an empty string, never null, which is why callers test
         * isNotEmpty.
         */
        private fun getSPString(key: String): String = AppPrefs.getString(key, "")

        @JvmOverloads
        fun openWebView(act: BaseActivity, url: String, title: String, customProgram: String?, isPrint: Boolean = false) {
            val openWebView = Intent(act, WebViewActivity::class.java).apply {
                putExtra("intent_web_url", url)
                putExtra("intent_web_title", title)
                putExtra("intent_web_custom_program", customProgram)
                putExtra("intent_web_print", isPrint)
            }

            act.startActivity(openWebView)
        }

        @JvmOverloads
        fun openMainScreen(ctx: Context, openPush: Boolean = false, mainScreen: Int = 0, timelineFilter: String = "", clearTask: Boolean = true) {
            val openMain = Intent(ctx, MainActivity::class.java).apply {
                putExtra("intent_main_screen", mainScreen)
                putExtra("intent_open_from_push", openPush)
                putExtra("intent_timeline_filter", timelineFilter)
                if (clearTask)
                    // Assigning flags replaces any flags set earlier. NEW_TASK with CLEAR_TASK
                    // drops the existing task, so Back from MainActivity does not return to the
                    // caller. When clearTask is false, no flags are set.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            ctx.startActivity(openMain)
        }


        fun openCustomProgramPage(
            act: BaseActivity, title: String,
            customProgram: String?, isGuest: Boolean
        ) {
            val programUrl = "https://www.portal.example/custom/programs/program.aspx"

            // Guests get "user". A stored type that starts with "parent", ignoring case, gets
            // "parent"; any other non-empty type gets "staff"; an empty type falls back to
            // "parent". For example, "ParentAdmin" gives parent and "Educator" gives staff.
            val userType = when {
                isGuest -> "user"
                getSPString("pref_user_type").isNotEmpty() ->
                    if (getSPString("pref_user_type").startsWith("parent", true))
                        "parent" else "staff"
                else -> "parent"
            }

            // The three values are dropped into the query string as they are. With program "abc"
            // and centre "12", the query is q=abc&cId=12&type=parent.
            val webUrl = "%s?q=%s&cId=%s&type=%s".format(
                programUrl, customProgram, getSPString("pref_centre_id"), userType
            )

            // customProgram goes through to WebViewActivity a second time as its own extra, next
            // to the URL that already contains it.
            openWebView(act, webUrl, title, customProgram)
        }

        @JvmOverloads
        fun openCamera(
            act: Activity, request: Int, selected: List<MediaEntity>?, isVideo: Boolean,
            isReturnResult: Boolean, isInjury: Boolean = false, isPdf : Boolean = false, isMp3 : Boolean = false
        ) {
            val intent = Intent(act, CameraActivity::class.java).apply {
                putExtra("intent_camera_show_video", isVideo)
                putExtra("intent_camera_show_pdf", isPdf)
                putExtra("intent_camera_show_mp3", isMp3)
                putExtra("intent_camera_return_result", isReturnResult)
                putExtra("intent_is_from_injury", isInjury)
                // selected must be a Serializable list at runtime or this cast throws; null passes
                // through. Kotlin's listOf and mutableListOf both return ArrayList, which is
                // Serializable.
                putExtra("intent_camera_media_selected", selected as Serializable?)
            }

            act.startActivityForResult(intent, request)
        }

        /**
         * Builds an ACTION_IMAGE_CAPTURE intent that tells the camera app to write the full photo
         * to a fixed file in the media directory from MediaUploader. The caller must start the
         * intent and then read the image back from that same path.
         */
        fun imageCaptureIntent(context: Context, useFrontCamera: Boolean): Intent {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // From API 29 the output is a content URI from FileProvider. FileProvider throws
            // IllegalArgumentException if the file is not under a path configured for that
            // authority.
            val finalUri: Uri = if (Build.VERSION.SDK_INT >= 29) {
                val directory = MediaUploader().getMediaDir(false, context)
                val source = File(directory, COMPRESS_IMAGE_FILE_NAME)
                FileProvider.getUriForFile(
                    context, "au.com.dortelio.kindalin.fileprovider", source
                )
            } else {
                val df = DecimalFormat("#.##")

                val directory = MediaUploader().getMediaDir(false, context)?.path

                try {
                    // Removes the previous capture first, so an old photo is not read back after a
                    // cancelled capture. File.delete just returns false when the file does not
                    // exist.
                    File(directory, COMPRESS_IMAGE_FILE_NAME).delete()
                } catch (e: Exception) {
                    e.message ?: "Delete file"
                }
                Uri.fromFile(File(directory, COMPRESS_IMAGE_FILE_NAME))
            }

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, finalUri)

            // None of these keys is a platform-defined extra. A camera app that does not read them
            // ignores them and opens with its own default lens.
            if(useFrontCamera) {
                captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                captureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                captureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);

                captureIntent.putExtra("camerafacing", "front");
                captureIntent.putExtra("previous_mode", "front");
                captureIntent.putExtra("default_camera", "1");
                captureIntent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode");
            }
            return captureIntent
        }

        fun loginUser(act: BaseActivity, userEntity: UserEntity?, password: String) {
            // A null entity or any result other than "logged_in" stops here, before the progress
            // dialog is shown, so no dialog is left open on failure.
            if (userEntity == null || userEntity.result != "logged_in") {
                val error = act.getString(R.string.err_login_fails)
                UiUtils.showOkDialog(act, error)
                return
            }
            act.showProgressDialog()

            // An empty password means the stored (Base64) one is reused
            var encodePassword = password
            if (password.isEmpty()) {
                // The stored value is Base64-decoded with Base64.DEFAULT, and the bytes are read
                // back as UTF-8 text.
                encodePassword = String(Base64.decode(
                    getSPString("pref_password_1").toByteArray(), Base64.DEFAULT), Charset.forName("UTF-8"))
            }

            // The password is set before saveUserSession so that the saved session contains it.
            userEntity.password = encodePassword
            UiUtils.saveUserSession(userEntity)

            // This is read after the session is saved, so it reflects whatever saveUserSession
            // stored.
            val userId = getSPString("pref_user_id")
            if (userId.isNotEmpty()) {
                // Device registration is skipped when there is no stored user id or OneSignal has
                // no device state yet. Login continues either way.
                val deviceState = OneSignal.getDeviceState()
                if (deviceState != null) {
                    val sendPush = JsonObject().apply {
                        addProperty("UserId", userId)
                        addProperty("Token", getSPString("pref_user_tkn"))
                        addProperty("DeviceType", "android")
                        addProperty("OneSignalPlayerId", deviceState.userId)
                        addProperty("CentreId", getSPString("pref_centre_id"))
                    }
                    val deviceBody = JsonObject().apply {
                        add("device", sendPush)
                    }
                    // The request is enqueued asynchronously, and loginUser does not wait for its
                    // outcome.
                    UserApiClient().userApi.logDevice(deviceBody)
                        .enqueue(NoOpCallback())
                }
            }

            // Navigation after login continues in the callback given to loadConfig. This method
            // returns without dismissing the progress dialog it showed.
            ConfigPrefs.loadConfig(act, false, true, NavigateAfterLoginCallback(act, userEntity))
        }


        /**
         * Seeds the picker from the field's current text when that text parses as "hh:mm aaa", for
         * example "09:30 AM". Otherwise, or when parsing fails, the picker starts at the current
         * time.
         */
        fun showTimePicker(ctx: BaseActivity, targetView: EditText) {
            val simpleDateFormat = SimpleDateFormat("hh:mm aaa", Locale.US)
            // Khởi tạo
            val calendar = Calendar.getInstance()

            // The trim predicate removes spaces and control characters from both ends, as
            // String.trim does in Java.
            targetView.text.toString().trim { it <= ' ' }.let {
                if (it.isNotEmpty()) {
                    try {
                        // Parsing sets only a time on the epoch date. Only the hour and minute are
                        // read from calendar afterwards.
                        calendar.time = simpleDateFormat.parse(it)
                    } catch (e: ParseException) {
                    }
                }
            }

            // Khởi tạo sự kiện Select
            val selectListener =
                DatePickerListener(calendar, targetView, simpleDateFormat)

            // Khởi tạo TimePickerDialog
            val minute = calendar[Calendar.MINUTE]
            // The 24-hour value (0–23) is passed even though the dialog runs in 12-hour mode
            // (false). The library takes a 24-hour hour and shows AM/PM itself.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val timePickerDialog = TimePickerDialog.newInstance(
                selectListener,
                hour,
                minute,
                false
            )

            // Only quarter-hour steps can be picked
            val timepoints = mutableListOf<Timepoint>()
            (0..23).forEach { h ->
                0.rangeTo(59).step(15).forEach { m ->
                    timepoints.add(Timepoint(h, m, 0))
                }
            }

            // 24 hours × 4 minutes (0, 15, 30, 45) gives 96 selectable times.
            timePickerDialog.setSelectableTimes(timepoints.toTypedArray())
            timePickerDialog.title = "Select Time"
            timePickerDialog.show(ctx.supportFragmentManager, "")

        }

        /**
         * Adds groups in a fixed order: likes, child goals, then each tag category from
         * contentTags. A group is added only when its source list is non-empty, and the first
         * group is opened on display.
         */
        fun showLikesDialog(
            ctx: Context, likes: List<UserEntity>?, contentTags: MediaEntity?,
            contentWrite: String?, childGoals: List<GarnoToEntity>?
        ) {
            val treeList = mutableListOf<BaseEntity>()

            likes?.let {
                if (it.isNotEmpty()) {
                    // The likes group takes contentWrite as its title when that is non-empty,
                    // otherwise the default likes title. Each user becomes a HomePopupEntity
                    // holding id, name and type.
                    treeList.add(BaseEntity(
                        if (contentWrite.isNullOrEmpty()) ctx.getString(R.string.title_likes) else contentWrite,
                        it.map { u ->
                            HomePopupEntity().apply {
                                id = u.userId
                                username = u.username
                                userType = u.userType
                            }
                        }
                    ))
                }
            }

            childGoals?.let {
                if (it.isNotEmpty()) {
                    // Null and empty goal titles are filtered out before the titles become rows.
                    treeList.add(buildTagEntity(
                        it.mapNotNull { g ->
                            g.title?.takeIf { t -> t.isNotEmpty() }
                        }, ctx.getString(R.string.child_goal), ""
                    ))
                }
            }

            contentTags?.let {
                it.outcomes?.takeIf { t -> t.isNotEmpty() }?.let { tl ->
                    treeList.add(
                        buildTagEntity(tl, ctx.getString(R.string.tag_learning), ""))
                }

                it.aboriginalWay?.takeIf { t -> t.isNotEmpty() }?.let { wl ->
                    treeList.add(
                        buildTagEntity(wl, ctx.getString(R.string.boomerang_title), ""))
                }

                it.sevenPillars?.takeIf { t -> t.isNotEmpty() }?.let { pl ->
                    treeList.add(
                        buildTagEntity(pl, ctx.getString(R.string.pillars_title), ""))
                }

                it.nqs?.takeIf { t -> t.isNotEmpty() }?.let { nl ->
                    treeList.add(
                        buildTagEntity(nl, ctx.getString(R.string.upload_nqs), ""))
                }

                it.theorists?.takeIf { t -> t.isNotEmpty() }?.let { tl ->
                    treeList.add(
                        buildTagEntity(tl, ctx.getString(R.string.tagging_theorists), ""))
                }

                it.principles?.takeIf { t -> t.isNotEmpty() }?.let { pc ->
                    treeList.add(
                        buildTagEntity(pc, ctx.getString(R.string.tagging_principles), ""))
                }

                it.devMilestones?.takeIf { t -> t.isNotEmpty() }?.let { dm ->
                    treeList.add(
                        buildTagEntity(dm, ctx.getString(R.string.tagging_milestones), ""))
                }

                it.kindyOutcomes?.takeIf { t -> t.isNotEmpty() }?.let { ck ->
                    treeList.add(
                        buildTagEntity(
                            ck,
                            ctx.getString(R.string.qld_kindergarten_outcome),
                            ""
                        )
                    )
                }

                it.mtopOutcomes?.takeIf { t -> t.isNotEmpty() }?.let { mo ->
                    treeList.add(
                        buildTagEntity(mo, ctx.getString(R.string.mtop_outcomes), ""))
                }

                it.koolkidz?.takeIf { t -> t.isNotEmpty() }?.let { kk ->
                    treeList.add(
                        buildTagEntity(kk, ctx.getString(R.string.kbc_title), ""))
                }

                // Custom tags are the only group with a prefix: "outdoor" is shown as "#outdoor".
                it.customTags?.takeIf { t -> t.isNotEmpty() }?.let { tl ->
                    treeList.add(
                        buildTagEntity(
                            tl,
                            ctx.getString(R.string.hash_tagged_with),
                            "#"
                        )
                    )
                }

                // The program group depends on program being set, but its rows come from
                // programList. Blank titles are dropped, and the group is added only when at least
                // one title is left.
                if (it.program != null) {
                    val programs = it.programList!!.mapNotNull { p -> p.title?.takeIf { t -> t != "" } }

                    if(programs.isNotEmpty()){
                        treeList.add(
                            buildTagEntity(
                                programs,
                                ctx.getString(R.string.curriculum_program),
                                ""
                            )
                        )
                    }
                }

                it.phoenixCups?.takeIf { t -> t.isNotEmpty() }?.let { pc ->
                    treeList.add(
                        buildTagEntity(pc, ctx.getString(R.string.phoenix_cups), ""))
                }
            }

            val builder = AlertDialog.Builder(ctx)

            val inflater = LayoutInflater.from(ctx)
            // The dialog_likes layout supplies both the recycler view and the OK button found
            // below.
            val contentView = inflater.inflate(R.layout.dialog_likes, null)

            val layoutManager = LinearLayoutManagerWrapper(ctx, LinearLayoutManager.VERTICAL, false)

            // Sets up the list with a fixed size, the layout manager created above and a divider
            // line. It does nothing if the view is not in the layout.
            for (viewId in intArrayOf(R.id.dialog_likes_recycler_view)) {
                val recyclerView = contentView.findViewById<View>(viewId) as RecyclerView?
                if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.addItemDecoration(DividerItemDecoration(ctx, R.drawable.divider_line))
                }
            }

            val likesAdapter = TimelineAdapter(ctx, treeList)
            val likesRecyclerView =
                contentView.findViewById<View>(R.id.dialog_likes_recycler_view) as RecyclerView?
            likesRecyclerView!!.adapter = likesAdapter
            if (likesAdapter.parents.isNotEmpty()) {
                // Only the first group is expanded; the others start collapsed.
                likesAdapter.expand(likesAdapter.parents[0] as TreeItem<Any>)
            }
            // The callback gets the same layoutManager that is attached to the recycler view, so
            // it scrolls the list that is actually shown.
            likesAdapter.listener = ScrollToPositionCallback(layoutManager)

            builder.setView(contentView)
            val alert = builder.create()

            // The listener needs the created dialog, so it is attached only after
            // builder.create().
            contentView.findViewById<View>(R.id.dialog_likes_btn_ok)
                .setOnClickListener(DialogCloseListener(alert))

            alert.show()
        }

        /**
         * Turns each string into one row, in order, with the prefix in front. For example,
         * ["a","b"] with "#" gives rows "#a" and "#b". An empty list gives a group with no rows.
         */
        fun buildTagEntity(
            data : List<String>,
            title : String,
            preFix : String
        ) : BaseEntity {
            val list = mutableListOf<HomePopupEntity>()

            data.forEach {
                list.add(HomePopupEntity("${preFix}$it"))
            }

            return BaseEntity(
                title,
                list
            )
        }

        fun openChildDetail(act : BaseActivity, childId : String?, isFromLeftMenu : Boolean) {
            // The inflated view serves only as a check. If the layout resolved for this device
            // contains the layout_tablet id, the detail opens as a fragment in activity_container;
            // otherwise ChildDetailActivity starts.
            val layoutView = LayoutInflater.from(act).inflate(R.layout.layout_tablet, null)

            if (layoutView.findViewById<View>(R.id.layout_tablet) != null) {
                //is tablet
                val fragmentChildDetail = ChildDetailFragment.newInstance(
                    childId ?: "", false, false, isFromLeftMenu
                )
                val fragmentManager = act.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(
                    R.id.activity_container, fragmentChildDetail,
                    ChildDetailFragment::class.java.name
                )
                // With the back-stack entry, Back removes the detail fragment instead of finishing
                // the host activity.
                fragmentTransaction.addToBackStack(null)
                try {
                    // Any exception from commit, such as one thrown after the activity's state was
                    // saved, is swallowed. In that case the fragment simply does not appear.
                    fragmentTransaction.commit()
                } catch (e: Exception) {
                }

            } else {
                val intent = Intent(act, ChildDetailActivity::class.java)
                intent.putExtra("intent_child_details", childId)
                intent.putExtra("bundle_child_from_left_menu", isFromLeftMenu)
                act.startActivity(intent)
            }
        }

        fun openUrlInCustomTab(act: BaseActivity, url: String?) {

            // A null or empty URL opens nothing.
            if (url == null || url.isEmpty())
                return


            // Only lowercase ".pdf" endings are routed through the hosted document viewer, with
            // the original URL placed inside the viewer URL. A URL ending in ".PDF" opens
            // directly.
            val cUrl = if (url.endsWith(".pdf"))
                "https://docs.google.com/gview?embedded=true&url=%s".format(url)
            else
                url

            val navigatorApplication = act.application as MyApplication
            // The session comes from the application object, so this cast requires the app to run
            // as MyApplication.
            val customTabsSession = navigatorApplication.customTabsSession

            val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
                .enableUrlBarHiding()
                .setToolbarColor(ContextCompat.getColor(act, R.color.colorPrimary))
                .setShowTitle(true)
                .build()

            // These extras are added to the built intent and ask Chromium-based browsers to hide
            // the star and download buttons. Browsers that do not read them ignore them.
            customTabsIntent.intent.apply {
                putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
            }

            try {
                // If no app can handle the URL, launchUrl throws and the exception is swallowed,
                // so nothing opens.
                customTabsIntent.launchUrl(act, Uri.parse(cUrl))
            } catch (ignored: Exception) {
            }
        }
    }
}

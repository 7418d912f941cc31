/*
 * Records a child's non-attendance for a date, with a comment, a room and a drawn signature.
 * initData loads the checked-in children, and showUsers fills the child spinner with them.
 * Choosing a child fills the room spinner with that child's rooms, with duplicate ids removed.
 * openTeldaDex uploads the signature image and then posts the record. State is shared through view
 * tags: each spinner's tag holds the list behind its adapter, and the date view's tag holds the
 * date string that gets sent.
 */
package au.com.dortelio.ui.quasadex

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import app.auth.ApiHelper
import app.auth.AppPrefs
import app.auth.PreferenceReader
import app.auth.UiUtils
import app.norrotia.ChildSpinnerAdapter
import app.network.DataApiClient
import app.quasadex.AttendanceUsersCallback
import app.quasadex.QuasaDexCallback
import app.quasadex.QuasaDexDateClickListener
import app.quasadex.QuasaDexPresenter
import app.quasadex.QuasaDexView
import app.adapter.room.RoomSpinnerAdapter
import app.text.util.TextHelper
import app.upload.UploadResultReceiver
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

class QuasaDexActivity : BaseViewModelActivity<QuasaDexView, QuasaDexPresenter>(),
    QuasaDexView {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        findViewById<SignatureView>(R.id.not_attendance_signature_view).setHint(R.string.signature)
        val presenter = viewModel
        presenter.view?.showProgressDialog()
        // The children arrive asynchronously through AttendanceUsersCallback. Until then the child
        // spinner has no adapter and no tag.
        DataApiClient().dataApi.getCheckedInChildren(
            AppPrefs.getString("pref_user_id", ""),
            AppPrefs.getString("pref_user_tkn", "")
        ).enqueue(AttendanceUsersCallback(presenter))

        val currentDate = Calendar.getInstance().apply { time = Date() }
        findViewById<CustomTextView>(R.id.not_attendance_tv_date).let {
            // Calendar months are zero based, hence the +1. With a four-digit year the result is
            // year-month-day, so month index 0, day 5 gives "-01-05" after the year. The same text
            // is copied into the tag, which is where openTeldaDex reads the date from.
            it.text = String.format(
                Locale.US,
                "%02d-%02d-%02d",
                currentDate[Calendar.YEAR],
                currentDate[Calendar.MONTH] + 1,
                currentDate[Calendar.DAY_OF_MONTH]
            )
            it.tag = it.text.toString()
        }
        findViewById<Spinner>(R.id.not_attendance_spn_child).run {
            // Tints the spinner's background drawable with the primary colour, drawn over the
            // existing drawable.
            background.setColorFilter(
                getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        findViewById<LinearLayout>(R.id.not_attendance_ll_date).apply {
            setOnClickListener(QuasaDexDateClickListener(this@QuasaDexActivity))
        }

        findViewById<Spinner>(R.id.not_attendance_spn_child).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val adapter = findViewById<Spinner>(R.id.not_attendance_spn_child).adapter
                        as ChildSpinnerAdapter
                // The tag list is indexed by spinner position. This relies on showUsers having
                // stored the same list that backs the adapter.
                val data = (findViewById<Spinner>(R.id.not_attendance_spn_child).tag as List<*>)[position] as UserEntity
                // Rooms of the child's bookings followed by the child's own rooms
                val roomArray = arrayListOf<RoomEntity>()
                // Booking slots are checked Monday to Sunday, each primary slot before its Alt
                // slot. Only slots with a non-empty roomId are added.
                data.booking?.run {
                    if (!monday1.roomId.isNullOrEmpty())
                        roomArray.add(monday1)
                    if (!monday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(monday1Alt)
                    if (!tuesday1.roomId.isNullOrEmpty())
                        roomArray.add(tuesday1)
                    if (!tuesday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(tuesday1Alt)
                    if (!wednesday1.roomId.isNullOrEmpty())
                        roomArray.add(wednesday1)
                    if (!wednesday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(wednesday1Alt)
                    if (!thursday1.roomId.isNullOrEmpty())
                        roomArray.add(thursday1)
                    if (!thursday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(thursday1Alt)
                    if (!friday1.roomId.isNullOrEmpty())
                        roomArray.add(friday1)
                    if (!friday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(friday1Alt)
                    if (!saturday1.roomId.isNullOrEmpty())
                        roomArray.add(saturday1)
                    if (!saturday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(saturday1Alt)
                    if (!sunday1.roomId.isNullOrEmpty())
                        roomArray.add(sunday1)
                    if (!sunday1Alt.roomId.isNullOrEmpty())
                        roomArray.add(sunday1Alt)
                }

                // The child's own room is always added, even if its roomId is null. The second
                // room is added only when roomId2 is non-null.
                RoomEntity().apply {
                    roomId = data.roomId
                    roomName = data.roomName
                }.let { roomArray.add(it) }

                if (data.roomId2 != null) {
                    RoomEntity().apply {
                        roomId = data.roomId2
                        roomName = data.roomName2
                    }.let { roomArray.add(it) }
                }
                // Keep only the first room for each room id
                val uniqueRoomArray = HashSet<String?>()
                val roomList: ArrayList<RoomEntity> = arrayListOf()
                // HashSet.add returns false for an id already seen. Booking rooms come first, so
                // for bookings monday1 = "A" and tuesday1 = "A" plus own room "B", the list
                // becomes [monday1, B]. Monday's booking entry, with its name, wins over later
                // entries with the same id.
                roomArray.forEach { room ->
                    if (uniqueRoomArray.add(room.roomId)) roomList.add(room)
                }
                findViewById<Spinner>(R.id.not_attendance_spn_room).let {
                    // The tag keeps roomList so openTeldaDex can map the selected position back to
                    // a RoomEntity. DEFAULT_INDEX 0 preselects the first room.
                    it.tag = roomList
                    UiUtils.setupRoomSpinner(
                        this@QuasaDexActivity, it, roomList,
                        DEFAULT_INDEX, object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                adapterView: AdapterView<*>,
                                view: View,
                                position: Int,
                                id: Long
                            ) {
                                // Do nothing
                            }
                            override fun onNothingSelected(adapterView: AdapterView<*>) {
                                // Do nothing
                            }
                        })
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }
    override fun showUsers(listUser: MutableList<UserEntity>?) {
        // The tag is assigned before the adapter, so the list is in place by the time the spinner
        // reports a selection.
        findViewById<Spinner>(R.id.not_attendance_spn_child).tag = listUser
        findViewById<Spinner>(R.id.not_attendance_spn_child).adapter = ChildSpinnerAdapter(
            this, R.layout.item_spn_daily, listUser
        )
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_not_attending
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(R.id.toolbar_btn_left)
            .setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(R.id.toolbar_btn_right)
            .setImageResource(R.drawable.ic_action_send)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.non_attending)
    }

    override fun getViewModelClass(): Class<QuasaDexPresenter> =
        QuasaDexPresenter::class.java

    /**
     * Stops with a toast if nothing is signed. Otherwise it shows progress and uploads the
     * signature bitmap, and everything after that runs in the upload callback.
     */
    override fun openTeldaDex() {
        if (!findViewById<SignatureView>(R.id.not_attendance_signature_view)
                .isSigned()
        ) {
            showToast(R.string.must_sign_signature)
            return
        }
        showProgressDialog()
        val bmp = findViewById<SignatureView>(R.id.not_attendance_signature_view)
            .signaturePad.signatureBitmap
        ApiHelper.uploadSignatureImage(this, bmp, object : UploadResultReceiver.UploadCallback {
            override fun onUploadResult(resultCode: Int, resultData: Bundle?) {
                // A null result bundle counts as a failed upload: a toast is shown, progress is
                // dismissed, and nothing is posted.
                if (resultData == null) {
                    showToast(R.string.injury_report_media_fails)
                    dismissProgressDialog()
                    return
                }
                // A missing media URL is sent as an empty Signature value.
                val signImage = resultData.getString(
                    "intent_upload_service_media_url"
                ) ?: ""
                val user = findViewById<Spinner>(R.id.not_attendance_spn_child)
                    .adapter as ChildSpinnerAdapter?
                if (user != null) {
                    val position = findViewById<Spinner>(R.id.not_attendance_spn_child).selectedItemPosition
                    // getOrNull maps an out-of-range position, such as -1 when nothing is
                    // selected, to null. The send is then abandoned after dismissing progress.
                    val currentUser = (findViewById<Spinner>(R.id.not_attendance_spn_child).tag as List<*>?)
                        ?.getOrNull(position) as UserEntity?
                    if (currentUser == null) {
                        dismissProgressDialog()
                        return
                    }
                    // The chosen date is kept in the date view's tag
                    val date = findViewById<CustomTextView>(R.id.not_attendance_tv_date)
                        .tag as String? ?: ""
                    val adapter = findViewById<Spinner>(R.id.not_attendance_spn_room)
                        .adapter as RoomSpinnerAdapter
                    // With no room list or no selection, the room id is "". A selected room must
                    // have a non-null roomId, since !! throws otherwise.
                    val roomId =
                            (findViewById<Spinner>(R.id.not_attendance_spn_room).tag as List<*>?)?.getOrNull(
                                findViewById<Spinner>(R.id.not_attendance_spn_room).selectedItemPosition
                            )?.let { (it as RoomEntity).roomId!! } ?: ""
                    val comment = findViewById<CustomEditText>(R.id.not_attendance_edt_comment)
                        .text.toString()
                    // The presenter-backed QuasaDexCallback receives the result of
                    // addNonAttendance.
                    val callback = QuasaDexCallback(viewModel)
                    val jsonObject = JsonObject().apply {
                        addProperty("Token", PreferenceReader.getUserToken())
                        addProperty("ChildId", currentUser.id)
                        addProperty("Comments", comment)
                        addProperty("RoomId", roomId)
                        addProperty("SignInParentId", PreferenceReader.getUserId())
                        addProperty("AttendanceDate", date)
                        addProperty("Signature", signImage)
                    }
                    // The full name is nested under the "attendance" key by addNestedJsonProperty,
                    // and the returned object is the request body.
                    DataApiClient().dataApi.addNonAttendance(
                        TextHelper.addNestedJsonProperty(
                            jsonObject, "SignInParent", PreferenceReader.getFullName(), "attendance", jsonObject
                        )
                    ).enqueue(callback)
                }
            }
        })
    }

    override fun onAttendanceRecorded() {
        // Closes the form once the presenter reports the record as saved.
        finish()
    }
}

package app.notification.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.AppPrefs
import app.auth.NotificationBroadcastObserver
import app.auth.Navigator
import app.auth.UnreadNotificationPredicate
import app.auth.UiUtils
import app.mvvm.ui.BaseFragment2
import app.common.recycler.ItemActionListener
import app.network.DataApiClient
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity
import au.com.dortelio.ui.messageboard.list.MessageListActivity
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_notifications.*

class NotificationsFragment : BaseFragment2<NotificationView, NotificationPresenter>(),
    NotificationView, ItemActionListener {
    companion object {
        private const val INITIAL_PAGE = 0
    }

    lateinit var mAdapter: NotificationAdapter
    private var mNotifications = ArrayList<NotificationEntity>()
    // Sent unchanged with every page request, so a new value only applies from the next
    // loadNotifications call.
    @JvmField var filter = "-"
    override fun getLayoutId(): Int {
        title = "Notifications"
        return R.layout.fragment_notifications
    }

    override fun initViews() {
        attachView(this)
        notifications_refresh_layout.setOnRefreshListener(this)
        notifications_recycler_view.addOnScrollListener(connectivityListener)
        notifications_recycler_view?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(baseActivity, RecyclerView.VERTICAL, false)
        }
        // The spinner stays on until showNotifications clears it.
        notifications_refresh_layout.isRefreshing = true
        toolbar_btn_filter.setOnClickListener(
            FilterButtonClickListener(this)
        )
        val staffType = AppPrefs.preferences?.getString(
            "pref_staff_type", ""
        ) ?: ""
        // Exact, case-sensitive match; any other staff type leaves the add button hidden.
        if (staffType == "admin") {
            notifications_btn_add.visibility = View.VISIBLE
            notifications_btn_add.setOnClickListener(
                AddNotificationClickListener(this)
            )
        }
        toolbar_btn_video.setOnClickListener(
            InfoButtonClickListener(this)
        )
        loadNotifications(false)
    }

    override fun setToolbarListeners() {
        super.setToolbarListeners()
        toolbar_txt_title.setText(R.string.title_notifications)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_read)
        toolbar_btn_video.visibility = View.VISIBLE
        toolbar_btn_video.setImageResource(R.drawable.ic_action_information)
        val userType = AppPrefs.preferences?.getString(
            "pref_user_type", ""
        ) ?: ""
        // Any non-empty user type other than "parent", ignoring case, shows the filter button.
        if (userType.isNotEmpty() &&
            !userType.equals("parent", true)
        ) {
            toolbar_btn_filter.visibility = View.VISIBLE
        }
    }

    // A network change repeats the same kind of load, either a fresh first page or the next page.
    override fun onNetworkChanged(isLoadMore: Boolean) = loadNotifications(isLoadMore)

    fun loadNotifications(isLoadMore: Boolean) {
        // Load-more continues from the current list size, so after two pages of 50 the next
        // request asks for offset 100; a fresh load starts again at 0.
        val offset = if (isLoadMore) mNotifications.size else INITIAL_PAGE
        val notificationListCallback = NotificationListCallback(
            baseActivity, viewModel, isLoadMore
        )
        val centreId = AppPrefs.preferences?.getString(
            "pref_centre_id", ""
        ) ?: ""
        val userId = AppPrefs.preferences?.getString(
            "pref_user_id", ""
        ) ?: ""
        val token = AppPrefs.preferences?.getString(
            "pref_user_tkn", ""
        ) ?: ""
        val dataApi = DataApiClient().dataApi
        val call = dataApi.getNotifications(
            centreId,
            userId,
            token,
            filter,
            50,
            offset
        )
        call.enqueue(notificationListCallback)
    }

    override fun showNotifications(notificationList: List<NotificationEntity>?, isLoadMore: Boolean) {
        (baseActivity as MainActivity).initialized = true
        notifications_refresh_layout.isRefreshing = false
        // A null result still stops the refresh spinner but leaves the current items as they are.
        if (notificationList == null) return
        if (isLoadMore) {
            mNotifications.addAll(notificationList)
            mAdapter.items = mNotifications
            mAdapter.notifyDataSetChanged()
            // Unread items are filtered on the io thread and the collected list is delivered to
            // the broadcast observer on the main thread.
            Observable.fromIterable(mNotifications)
                .filter(UnreadNotificationPredicate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(NotificationBroadcastObserver(baseActivity))
        } else {
            // The list passed in must be an ArrayList or this cast throws; the fragment then keeps
            // that same list object, so later addAll and removeAt calls change it directly.
            mNotifications = notificationList as ArrayList<NotificationEntity>
            Observable.fromIterable(mNotifications)
                .filter(UnreadNotificationPredicate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe(NotificationBroadcastObserver(baseActivity))
            // A new adapter is built on every first-page load; load-more relies on it, so a
            // load-more result before any first page throws on the lateinit mAdapter.
            mAdapter = NotificationAdapter(
                baseActivity, this, mNotifications
            )
            notifications_recycler_view.adapter = mAdapter
        }
    }

    override fun onItemAction(obj: Any?, view: View, position: Int) {
        val notification = obj as NotificationEntity
        // isRead must be non-null here; every unread item, including one whose delete button was
        // tapped, first goes through viewModel.deleteNotification with its position.
        if (!notification.isRead!!) {
            viewModel.deleteNotification(notification.id, position)
        }
        if (view.id == R.id.item_notification_imv_read) {
            return
        }
        // Sends {"notification": {Id, UserId, Token, CentreId}}; a success reply is handed to
        // MarkReadSuccessConsumer with the same position.
        if (view.id == R.id.item_notification_btn_delete) {
            val notiId = notification.id
            val requestObjBody = JsonObject()
            requestObjBody.addProperty("Id", notiId)
            requestObjBody.addProperty(
                "UserId",
                AppPrefs.preferences?.getString(
                    "pref_user_id", ""
                ) ?: ""
            )
            requestObjBody.addProperty(
                "Token",
                AppPrefs.preferences?.getString(
                    "pref_user_tkn", ""
                ) ?: ""
            )
            requestObjBody.addProperty(
                "CentreId",
                AppPrefs.preferences?.getString(
                    "pref_centre_id", ""
                ) ?: ""
            )
            val reportBody = JsonObject()
            reportBody.add("notification", requestObjBody)
            val homeDataApi = DataApiClient().rxDataApi
            homeDataApi.deleteNotification(reportBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(MarkReadSuccessConsumer(viewModel, position),
                    ErrorConsumer(viewModel), Functions.EMPTY_ACTION)
            return
        }
        // Only the first non-null field in this chain is acted on, so moving a branch changes
        // which screen opens for items that carry several fields. An empty string opens the list
        // or main screen, while a non-empty one opens the detail.
        if (notification.post != null) {
            if (notification.post!!.isEmpty()) {
                Navigator.openMainScreen(baseActivity, false, 0)
            } else {
                val intent = Intent(baseActivity, PostDetailActivity::class.java)
                intent.putExtra("intent_post_media", notification.post)
                startActivity(intent)
            }
        } else if (notification.staffMessage != null) {
            if (notification.staffMessage!!.isEmpty()) {
                val intent = Intent(baseActivity, MessageListActivity::class.java)
                intent.putExtra("intent_program_detail", "")
                intent.putExtra("intent_open_from_push", false)
                baseActivity.startActivity(intent)
            } else {
                val intent = Intent(baseActivity, MessageListActivity::class.java)
                intent.putExtra("intent_program_detail", notification.staffMessage)
                intent.putExtra("intent_open_from_push", false)
                baseActivity.startActivity(intent)
            }
        } else if (notification.event != null) {
            if (notification.event!!.isEmpty()) {
                Navigator.openMainScreen(baseActivity, false, 2)
            } else {
                val intent = Intent(baseActivity, EventDetailActivity::class.java)
                intent.putExtra("intent_event_details", notification.event)
                baseActivity.startActivity(intent)
            }
        } else if (!notification.child.isNullOrEmpty()) {
            Navigator.openChildDetail(
                baseActivity, notification.child, false)
        } else if (notification.medication != null) {
            val intent = Intent(baseActivity, MedicationDetailActivity::class.java)
            intent.putExtra("intent_injury_child",
                notification.medication)
            intent.putExtra("intent_injury_child_name", "")
            startActivity(intent)
        } else if (notification.incidentReport != null) {
            startActivity(Intent(baseActivity, ParentIncidentReportsActivity::class.java)
                .putExtra("intent_injury_child",
                    notification.incidentReport))
        } else if (notification.staffDocuments != null) {
            if (notification.staffDocuments!!.isEmpty()) {
                val intent = Intent(baseActivity, DocumentActivity::class.java)
                intent.putExtra("intent_document_staff", 2)
                startActivity(intent)
            } else {
                val intent = Intent(
                    baseActivity, DocumentDetailActivity::class.java
                )
                intent.putExtra("intent_document_staff", 2)
                intent.putExtra("intent_curriculum_program_id",
                    notification.staffDocuments)
                startActivity(intent)
            }
        } else if (notification.usefulDocuments != null) {
            if (notification.usefulDocuments!!.isEmpty()) {
                startActivity(
                    Intent(baseActivity, DocumentActivity::class.java))
            } else {
                val intent = Intent(
                    baseActivity, DocumentDetailActivity::class.java
                )
                intent.putExtra("intent_document_staff", 0)
                intent.putExtra("intent_curriculum_program_id",
                    notification.usefulDocuments)
                startActivity(intent)
            }
        } else if (notification.roster != null) {
            val intent = Intent(baseActivity, RosterActivity::class.java)
            intent.putExtra("intent_event_details", notification.roster)
            baseActivity.startActivity(intent)
        } else if (notification.staffMeetings != null) {
            startActivity(
                Intent(baseActivity, WelreVanActivity::class.java)
            )
        } else if (notification.attendances != null) {
            val intent = Intent(baseActivity, ReportActivity::class.java)
            intent.putExtra("intent_report_page", getString(R.string.title_attendance))
            intent.putExtra("intent_event_details", notification.attendances)
            startActivity(intent)
        } else if (notification.checklist != null) {
            val intent = Intent(baseActivity, ChecklistActivity::class.java)
            intent.putExtra("intent_check_list_certain_staff", false)
            baseActivity.startActivity(intent)
        } else if (!notification.excursion.isNullOrEmpty()) {
            val intent = Intent(baseActivity, ExcursionActivity::class.java)
            intent.putExtra("intent_program_detail", notification.excursion)
            baseActivity.startActivity(intent)
        } else if (notification.program != null) {
            if (notification.program!!.isEmpty()) {
                val intent = Intent(baseActivity, CurriculumActivity::class.java)
                intent.putExtra("intent_program_show_check", false)
                intent.putExtra("intent_program_from_public_mode", false)
                baseActivity.startActivity(intent)
            } else {
                val intent = Intent(baseActivity, ProgramDetailActivity::class.java)
                intent.putExtra("intent_program_detail", notification.program)
                intent.putExtra("intent_program_show_check", false)
                intent.putExtra("intent_program_from_public_mode", false)
                baseActivity.startActivity(intent)
            }
        } else if ((!notification.dalveLix.isNullOrEmpty() ||
                    !notification.tasks.isNullOrEmpty()) &&
            // the staff diary is only opened on the premium packages
            (AppPrefs.preferences?.getString(
                "PREF_CONFIG_APP_PACKAGE", ""
            ) ?: "").let { configPackage ->
                configPackage == "Premium" ||
                        configPackage == "Premium Plus"
            }
        ) {
            val intent = Intent(baseActivity, DalveLixActivity::class.java)
            // The flag is true only when tasks is non-empty; a diary-only item opens with it
            // false. If the package is not one of the two named, the item falls through to the
            // boards check.
            intent.putExtra("intent_open_from_push",
                !notification.tasks.isNullOrEmpty())
            baseActivity.startActivity(intent)
        } else if (notification.boards != null) {
            val intent = Intent(baseActivity, BoardDetailsActivity::class.java)
            intent.putExtra(
                "intent_curriculum_program_id", notification.boards
            )
            startActivity(intent)
        }
    }

    override fun removeItem(position: Int) {
        dismissProgressDialog()
        // The progress dialog is dismissed even when there is nothing to update.
        if (mNotifications.isEmpty()) {
            return
        }
        // A negative position marks every item read and redraws the whole list; otherwise the
        // position must be in range.
        if (position < 0) {
            for (notificationEntity in mNotifications) {
                notificationEntity.isRead = true
            }
            mAdapter.notifyDataSetChanged()
        } else {
            val notificationEntity = mNotifications[position]
            notificationEntity.isRead = true
            mAdapter.notifyItemChanged(position)
        }
        // The stream iterates over a copy, so later changes to mNotifications do not affect the
        // unread count being computed.
        val result = ArrayList(mNotifications)
        Observable.fromIterable(result)
            .filter(UnreadNotificationPredicate.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeOn(Schedulers.io())
            .subscribe(NotificationBroadcastObserver(baseActivity))
    }

    override fun markItemRead(position: Int) {
        // The same position is removed from both lists before the removal is announced, so both
        // must still hold that row.
        mNotifications.removeAt(position)
        mAdapter.adapterItems.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Unlike removeItem, this streams the live list rather than a copy.
        val result = mNotifications
        Observable.fromIterable(result)
            .filter(UnreadNotificationPredicate.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribeOn(Schedulers.io())
            .subscribe(NotificationBroadcastObserver(baseActivity))
    }

    // Shows the mark-all-read confirmation; there is no listener for the cancel button.
    override fun openTeldaDex() {
        UiUtils.showAlertDialog(
            baseActivity,
            getString(R.string.title_notifications),
            getString(R.string.mark_all_notification_read_confirm),
            getString(R.string.yes),
            getString(R.string.cancel),
            ConfirmFilterDialogListener(this),
            null,
            true
        )
    }

    override fun getPresenterClass(): Class<NotificationPresenter> {
        return NotificationPresenter::class.java
    }
}

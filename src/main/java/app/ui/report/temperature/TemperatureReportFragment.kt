package app.ui.report.temperature

import android.text.format.DateFormat
import android.view.View
import app.auth.AppPrefs
import app.auth.PreferenceReader
import app.common.recycler.ItemActionListener
import app.network.DataApiClient
import app.resources.ViewIds
import app.ui.report.ReportListFragment
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.gson.JsonObject
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import com.turingtechnologies.materialscrollbar.TouchScrollBar
import java.util.Date

class TemperatureReportFragment : ReportListFragment<EmployeeDetailsView,
    ReportPresenter>(),
    EmployeeDetailsView,
    ItemActionListener
{

    override fun getLayoutId(): Int = R.layout.fragment_report

    override fun getPresenterClass(): Class<ReportPresenter> = ReportPresenter::class.java


    override fun initViews() {
        super.initViews()

        attachView(this)

        sytalioTimeLayout.visibility = View.VISIBLE

        with(view?.findViewById<TouchScrollBar>(ViewIds.report_list_touch_scroll_bar)!!) {
            visibility = View.VISIBLE

            //region >>>>> MaterialScrollBar >>>>>
            i(AlphabetIndicator(hostActivity), true)
            Q = true
            //endregion <<<<< MaterialScrollBar <<<<<
        }

        initRoomSpinner((hostActivity as ReportActivity).rooms, -1)
    }

    override fun setListeners() {}

    override fun loadReport(isShowLoading: Boolean) {
        val spinnerPosition = roomSpinner.selectedItemPosition

        refreshLayout.isRefreshing = true

        val roomId = if (spinnerPosition != 0)
            (rooms[spinnerPosition] as RoomEntity).id
        else
            "-"

        with(presenter) {

            val dataApi = DataApiClient().rxDataApi

            val date = DateFormat.format("yyyy-MM-dd", Date()).toString()

            val userCentreId = PreferenceReader.prefs?.getString("pref_centre_id", "") ?: ""
            val userId = PreferenceReader.prefs?.getString("pref_user_id", "") ?: ""
            val userToken = PreferenceReader.prefs?.getString("pref_user_tkn", "") ?: ""

            dataApi.getTemperatures(
                userCentreId,
                userId,
                userToken,
                date,
                roomId
            )
                .subscribeOn(l.a.a.i.a.a_4)
                .observeOn(l.a.a.a.c.b.a())
                .subscribe({ view?.showReports(it) }, ErrorHandler)
        }
    }

    override fun showReports(reports: List<ReportEntity>) {
        refreshLayout.isRefreshing = false
        recyclerView.adapter = ReportAdapter(hostActivity, this, reports)
    }

    override fun onItemAction(item: Any?, v: View, position: Int) {

        val report = item as ReportEntity

        val sytalioTime = view!!.findViewById<CustomTextView>(ViewIds.report_list_edt_sytalio).text.toString()

        with(presenter) {
            val temperature = JsonObject().apply {
                addProperty("Token", AppPrefs.userToken)
                addProperty("StaffId", AppPrefs.userId)
                addProperty("StaffName", AppPrefs.username)
                addProperty("Temperature", report.comments)
                addProperty("TemperatureTime", sytalioTime)
                addProperty("ChildId", report.childId)
                addProperty("Child", report.child)
                addProperty("CentreId", AppPrefs.centreId)
                addProperty("Centre", AppPrefs.centreName)
                addProperty("RoomId", report.roomId)
            }

            val postVar = JsonObject().apply { add("temperature", temperature) }

            val dataApi = DataApiClient().rxDataApi
            dataApi.addTemperatureRecord(postVar)
                .observeOn(l.a.a.a.c.b.a())
                .subscribeOn(l.a.a.i.a.a_4)
                .subscribe(ReportSaveSubscriber(presenter), ReportErrorLogger)
        }
    }
}

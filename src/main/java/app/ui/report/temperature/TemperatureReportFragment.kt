/*
 * Lists temperature reports and records a temperature when a row is tapped. initViews must run
 * first: it attaches this fragment as the view, shows the time field and scroll bar and fills the
 * room spinner. loadReport fetches today's records for the chosen room on an IO thread and passes
 * them on the main thread to showReports, which replaces the list adapter. onItemAction builds a
 * record from the tapped report, stored preferences and the entered time, and posts it.
 */
package app.ui.report.temperature

import android.text.format.DateFormat
import android.view.View
import app.auth.AppPrefs
import app.auth.PreferenceReader
import app.common.recycler.ItemActionListener
import app.network.DataApiClient
import app.resources.ViewIds
import app.rx.callbacks.ErrorConsumer
import app.ui.report.ReportListFragment
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.CustomTextView
import com.google.gson.JsonObject
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import com.turingtechnologies.materialscrollbar.TouchScrollBar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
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

        // Results from loadReport reach showReports through the view model's view, so that view
        // must be attached before any load.
        attachView(this)

        sytalioTimeLayout.visibility = View.VISIBLE

        // The double-bang throws if the root view does not exist yet or has no such scroll bar.
        with(view?.findViewById<TouchScrollBar>(ViewIds.report_list_touch_scroll_bar)!!) {
            visibility = View.VISIBLE

            //region >>>>> MaterialScrollBar >>>>>
            setIndicator(AlphabetIndicator(baseActivity), true)
            setDraggableFromAnywhere(true)
            //endregion <<<<< MaterialScrollBar <<<<<
        }

        initRoomSpinner((baseActivity as ReportActivity).rooms, -1)
    }

    override fun setListeners() {}

    override fun loadReport(isShowLoading: Boolean) {
        // Spinner position 0 means no specific room and sends "-". Any other position indexes
        // rooms directly, so rooms must line up with the spinner entries; position 2, for example,
        // sends rooms[2].id.
        val spinnerPosition = roomSpinner.selectedItemPosition

        // The refresh indicator is turned off again only in showReports.
        refreshLayout.isRefreshing = true

        val roomId = if (spinnerPosition != 0)
            (rooms[spinnerPosition] as RoomEntity).id
        else
            "-"

        // Inside this block, view refers to the view model's view and not to the fragment's root
        // View.
        with(viewModel) {

            val dataApi = DataApiClient().rxDataApi

            // The date is today on the device, formatted as yyyy-MM-dd, so only today's records
            // are requested.
            val date = DateFormat.format("yyyy-MM-dd", Date()).toString()

            val userCentreId = PreferenceReader.getCentreId()
            val userId = PreferenceReader.getUserId()
            val userToken = PreferenceReader.getUserToken()

            // The request runs on the IO scheduler and the result is handled on the main thread,
            // because showReports touches views.
            dataApi.getTemperatures(
                userCentreId,
                userId,
                userToken,
                date,
                roomId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showReports(it) }, ErrorConsumer.INSTANCE)
        }
    }

    override fun showReports(reports: List<ReportEntity>) {
        refreshLayout.isRefreshing = false
        // Each load creates a new adapter instead of updating the existing one.
        recyclerView.adapter = ReportAdapter(baseActivity, this, reports)
    }

    override fun onItemAction(item: Any?, v: View, position: Int) {

        val report = item as ReportEntity

        // The time is read from the text field at the moment of the tap. view is the fragment's
        // root here, and the double-bang throws if it is gone.
        val sytalioTime = view!!.findViewById<CustomTextView>(ViewIds.report_list_edt_sytalio).text.toString()

        with(viewModel) {
            val temperature = JsonObject().apply {
                addProperty("Token", PreferenceReader.getUserToken())
                addProperty("StaffId", PreferenceReader.getUserId())
                addProperty("StaffName", PreferenceReader.getUsername())
                // The report's comments field is sent as the temperature value.
                addProperty("Temperature", report.comments)
                addProperty("TemperatureTime", sytalioTime)
                addProperty("ChildId", report.childId)
                addProperty("Child", report.child)
                addProperty("CentreId", PreferenceReader.getCentreId())
                addProperty("Centre", PreferenceReader.getCentreName())
                addProperty("RoomId", report.roomId)
            }

            // The server payload wraps the record under a "temperature" key.
            val postVar = JsonObject().apply { add("temperature", temperature) }

            val dataApi = DataApiClient().rxDataApi
            // subscribeOn still moves the request to the IO thread even though it is written after
            // observeOn. The subscriber then gets the result on the main thread.
            dataApi.addTemperatureRecord(postVar)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ReportSaveSubscriber(viewModel), ErrorConsumer.INSTANCE)
        }
    }
}

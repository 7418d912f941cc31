/*
 * Lists the injury reports of one child and lets the parent narrow them with a spinner to all,
 * signed or unsigned reports. initData reads the child id from the intent and closes the activity
 * if it is missing; otherwise it wires the list, spinner and refresh view and asks the view model
 * to load. showInjuries keeps the full list, then either shows the empty message or builds a new
 * adapter and resets the spinner to its first entry. onItemSelected always filters that kept full
 * list, so changing filters never stacks on an earlier filter. Tapping a report opens its detail
 * screen with the entity as an extra.
 */
package au.com.dortelio.ui.parentincidentreports

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import app.incidentreports.IncidentRefreshListener
import app.incidentreports.InjuryAdapter
import app.incidentreports.InjuryPresenter
import app.incidentreports.InjuryView
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

class ParentIncidentReportsActivity : BaseViewModelActivity<InjuryView, InjuryPresenter>(),
        InjuryView, ItemActionListener, AdapterView.OnItemSelectedListener {
    @JvmField var childId: String? = null
    /**
     * The unfiltered list from the last showInjuries call; every filter starts from it.
     */
    var injuries: List<InjuryEntity>? = null
    /**
     * Stays null until a non-empty list arrives, and until then spinner selections change nothing.
     */
    var adapter: InjuryAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_parent_incident_reports
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<ImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<ImageButton>(ViewIds.toolbar_btn_right).visibility = View.GONE
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).text = getString(R.string.injury_reports)
    }

    override fun getViewModelClass() = InjuryPresenter::class.java

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        childId = intent.getStringExtra("intent_injury_child")
        // With no child there is nothing to load, so the activity closes, and the return skips all
        // view setup below.
        if (childId.isNullOrEmpty()) {
            finish()
            return
        }
        val layoutManager = LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.parent_incident_reports_rv)?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            addItemDecoration(DividerItemDecoration(this@ParentIncidentReportsActivity,
                R.drawable.divider_line_primary))
        }
        findViewById<Spinner>(ViewIds.parent_incident_reports_status_spn).apply {
            this.adapter = ArrayAdapter(this@ParentIncidentReportsActivity, R.layout.item_spn_reflection,
                this@ParentIncidentReportsActivity.resources.getStringArray(R.array.parentIncidentReportType))
            // SRC_ATOP tints only the drawn pixels of the spinner background with the primary
            // colour and keeps its shape.
            background.setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        }

        findViewById<SwipeRefreshLayout>(ViewIds.parent_incident_reports_srl).setOnRefreshListener(IncidentRefreshListener(this))
        // A selection event that arrives before the first non-empty list does nothing, because the
        // adapter is still null.
        findViewById<Spinner>(ViewIds.parent_incident_reports_status_spn).onItemSelectedListener = this

        // childId is known to be non-empty here because of the check above.
        viewModel.loadInjuries(childId)
    }

    companion object {
        const val initialIndex = 0
    }

    override fun showInjuries(list: MutableList<InjuryEntity>?) {
        injuries = list
        // A null or empty result hides the refresh view and shows the empty text instead; injuries
        // is still replaced, so later filters see the empty list.
        if (list.isNullOrEmpty()) {
            findViewById<SwipeRefreshLayout>(ViewIds.parent_incident_reports_srl).visibility = View.GONE
            findViewById<CustomTextView>(ViewIds.parent_incident_reports_tv_empty).visibility = View.VISIBLE
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.parent_incident_reports_srl).visibility = View.VISIBLE
            findViewById<CustomTextView>(ViewIds.parent_incident_reports_tv_empty).visibility = View.GONE
            // A new adapter replaces the old one on every load, starting with the full unfiltered
            // list.
            adapter = InjuryAdapter(this, list, this)
            findViewById<RecyclerView>(ViewIds.parent_incident_reports_rv).adapter = adapter
            // Index 0 falls to the else branch of onItemSelected, so the spinner agrees with the
            // unfiltered list just shown.
            findViewById<Spinner>(ViewIds.parent_incident_reports_status_spn).setSelection(initialIndex)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 1 shows reports the parent has signed, position 2 the unsigned ones.
        val data: List<InjuryEntity>?
        when (position) {
            // For example, with three reports of which two have a non-empty parentSignature,
            // position 1 shows those two, position 2 shows the third, and position 0 shows all
            // three.
            1 -> {
                data =
                    injuries?.filter { injuryEntity -> !injuryEntity.parentSignature.isNullOrEmpty() }
            }
            2 -> {
                data =
                    injuries?.filter { injuryEntity -> injuryEntity.parentSignature.isNullOrEmpty() }
            }
            else -> {
                // Every position other than 1 and 2, including 0, shows the full list, which may
                // be null.
                data = injuries
            }
        }

        adapter?.let { adapter ->
            adapter.items = data
            // The whole list is redrawn because the filtered result can differ in size and order
            // from what was shown.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemAction(data: Any?, view: View, position: Int) {
        Intent(this, InjuryDetailActivity::class.java).apply {
            // The cast requires the tapped item to be an InjuryEntity; putExtra accepts it only as
            // a Serializable or Parcelable type.
            putExtra("intent_injury_detail", data as InjuryEntity)
            startActivity(this)
        }
    }
}

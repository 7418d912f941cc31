/*
 * Shows a list of forms fetched from the data API and opens a details screen for a tapped form.
 * initData attaches this activity as the presenter's view and shows progress. It then reads
 * centre, user and token from preferences and starts an asynchronous fetch whose results and
 * errors go to consumers built on the view model, and it sets up the recycler's layout and
 * dividers. showForms later binds the received list through a new adapter, and onItemAction turns
 * a tap into a FormDetailsActivity launch.
 */
package au.com.dortelio.ui.forms.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.DataApiClient
import app.forms.builder.FormBuilderAdapter
import app.forms.builder.FormBuilderPresenter
import app.forms.builder.FormBuilderView
import app.forms.builder.FormsErrorConsumer
import app.forms.builder.FormsLoadConsumer
import app.availability.DividerItemDecoration
import app.common.recycler.ItemActionListener
import app.auth.AppPrefs
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_form_list.*

class FormListActivity :
    BaseViewModelActivity<FormBuilderView, FormBuilderPresenter>(),
    FormBuilderView, ItemActionListener {
    override fun getLayoutResId(): Int {
        return R.layout.activity_form_list
    }

    override fun getViewModelClass(): Class<FormBuilderPresenter> {
        return FormBuilderPresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Attaching must happen before the next line, which reaches the progress dialog through
        // viewModel.view.
        attachView(this)
        viewModel.view?.showProgressDialog()
        // Each value falls back to an empty string when preferences are unavailable or the key is
        // missing, so the request is still sent.
        val centreId: String = AppPrefs.preferences?.getString(
            "pref_centre_id",
            "") ?: ""
        val userId: String = AppPrefs.preferences?.getString(
            "pref_user_id",
            "") ?: ""
        val token: String = AppPrefs.preferences?.getString(
            "pref_user_tkn",
            "") ?: ""
        // The request runs on the io scheduler and both consumers run on the main thread, where UI
        // changes are allowed; the returned subscription is not kept.
        DataApiClient()
            .rxDataApi.getForms(centreId, userId, token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                FormsLoadConsumer(viewModel),
                FormsErrorConsumer(viewModel)
            )
        val linearLayoutManager = LinearLayoutManagerWrapper(
            this,
            RecyclerView.VERTICAL,
            false
        )
        form_builder_rv?.apply {
            setHasFixedSize(false)
            layoutManager = linearLayoutManager
            addItemDecoration(
                DividerItemDecoration(
                    this@FormListActivity,
                    R.drawable.divider_line_primary
                )
            )
        }
    }

    override fun onItemAction(item: Any?, view: View, pos: Int) {
        (item as FormBuilderEntity).id.let { id ->
            val intent = Intent(this,
                FormDetailsActivity::class.java)
            intent.putExtra("intent_program_detail", id)
            this@FormListActivity.startActivity(intent)
        }
    }

    override fun showForms(forms: List<FormBuilderEntity>) {
        // A new adapter is built on every call, so the whole previous list is replaced rather than
        // updated.
        val adapter = FormBuilderAdapter(this, forms)
        form_builder_rv.adapter = adapter
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.forms)
        toolbar_btn_right.visibility = View.INVISIBLE
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    }
}

/*
 * Reports the outcome of a medication or signature update to the presenter's view. Both paths
 * close the progress dialog and then set the signature control, passing isSignature along. If the
 * presenter has no view, nothing happens.
 */
package app.medication

import app.network.BaseCallback
import au.com.dortelio.entity.BaseEntity
import retrofit2.Call
import retrofit2.Response

class MedicationUpdateCallback(
    val presenter: MedicationPresenter,
    val isSignature: Boolean
) : BaseCallback<BaseEntity>() {

    override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
        // The base class handles the failure first, and then the signature control is disabled.
        super.onFailure(call, t)
        presenter.view?.let {
            it.dismissProgressDialog()
            it.setSignatureEnabled(false, isSignature)
        }
    }

    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
        presenter.view?.let {
            it.dismissProgressDialog()
            // Enabled only when the body's result is exactly one of these two strings. A null
            // body, such as on an error response, gives false.
            it.setSignatureEnabled(response.body()?.result == "medication_updated"
                    || response.body()?.result == "signature_added", isSignature)
        }
    }
}

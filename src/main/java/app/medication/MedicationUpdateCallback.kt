package app.medication

import app.network.BaseCallback
import au.com.dortelio.entity.BaseEntity
import s.d
import s.y

class MedicationUpdateCallback(
    val presenter: MedicationPresenter,
    val isSignature: Boolean
) : BaseCallback<BaseEntity>() {

    override fun onFailure(call: d<BaseEntity>, t: Throwable) {
        super.onFailure(call, t)
        presenter.view?.let {
            it.dismissProgressDialog()
            it.setSignatureEnabled(false, isSignature)
        }
    }

    override fun onResponse(call: d<BaseEntity>, response: y<BaseEntity>) {
        presenter.view?.let {
            it.dismissProgressDialog()
            it.setSignatureEnabled(response.b!!.result == "medication_updated"
                    || (response.b as BaseEntity).result == "signature_added", isSignature)
        }
    }
}

/*
 * Shows one fetched media item in the presenter's view. On both failure and response, the progress
 * dialog is dismissed first. A body is shown as a one-item list, while a failure or a missing body
 * shows null; append is always off.
 */
package app.media.load

import app.network.BaseCallback
import au.com.dortelio.entity.MediaEntity
import retrofit2.Call
import retrofit2.Response

class MediaCallback (val presenter: MessagePresenter) : BaseCallback<MediaEntity>() {

    override fun onFailure(call: Call<MediaEntity>, t: Throwable) {
        super.onFailure(call, t)
        presenter.view?.dismissProgressDialog()
        presenter.view?.showMediaList(null, false)
    }

    override fun onResponse(call: Call<MediaEntity>, response: Response<MediaEntity>) {
        presenter.view?.dismissProgressDialog()

        val mediaEntity = response.body()

        if (mediaEntity != null) {
            val mediaList = arrayListOf<MediaEntity>()
            mediaList.add(mediaEntity)

            presenter.view?.showMediaList(mediaList, false)
        } else {
            presenter.view?.showMediaList(null, false)
        }
    }
}

/*
 * Loads a list of media entities from a raw response and passes it to the presenter's view,
 * appending or replacing according to shouldAppend. onResponse does nothing once the view is gone.
 * Otherwise ApiHelper.handleResponse drives MediaListHandler.onResult, which parses the JSON with
 * Gson.
 */
package app.media.load

import android.app.Activity
import app.auth.ApiHelper
import app.network.BaseCallback
import au.com.dortelio.entity.MediaEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class MediaDownloadCallback (
    val presenter: MessagePresenter,
    val activity: Activity,
    val shouldAppend: Boolean
) : BaseCallback<ResponseBody>() {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Checked before parsing, so no work is done for a view that has already gone away.
        if (presenter.view == null) return

        ApiHelper.handleResponse(activity, response.body(), MediaListHandler(presenter, shouldAppend))
    }

    class MediaListHandler(
        val presenter: MessagePresenter,
        val shouldAppend: Boolean
    ) : ApiHelper.ResultCallback {

        override fun onResult(success: Boolean, json: String?) {
            if (success) {

                // Unparseable JSON yields an empty list, which differs from the null the view
                // receives when the request failed.
                val data: ArrayList<MediaEntity> = try {
                    Gson().fromJson<Any>(json, object : TypeToken<List<MediaEntity>>() {}.type) as ArrayList<MediaEntity>
                } catch (e: Exception) {
                    arrayListOf()
                }

                presenter.view?.showMediaList(data, shouldAppend)

            } else {

                presenter.view?.showMediaList(null, shouldAppend)

            }
        }
    }
}

/*
 * Loads diary entries from a network call and shows them in the presenter's view. The callback
 * dismisses the view's progress dialog on failure and on response. It then passes the raw body to
 * ApiHelper.handleResponse, whose result reaches the nested listener, which parses the JSON into
 * DiaryEntity items.
 */
package app.diary.fetch

import android.app.Activity
import app.auth.ApiHelper
import app.network.BaseCallback
import au.com.dortelio.entity.DiaryEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class DiaryFetchCallback(
    private val presenter: DiaryPresenter,
    private val activity: Activity
) : BaseCallback<ResponseBody>() {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        super.onFailure(call, t)
        (presenter.view as DiaryView?)?.dismissProgressDialog()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        (presenter.view as DiaryView?)?.dismissProgressDialog()
        ApiHelper.handleResponse(activity, response.body(), DiaryLoadListener(presenter))
    }

    private class DiaryLoadListener(private val presenter: DiaryPresenter) : ApiHelper.ResultCallback {

        /**
         * Nothing is shown when success is false; if the JSON cannot be read as a list, an empty
         * list is shown instead.
         */
        override fun onResult(success: Boolean, value: String) {
            if (success) {
                val list: ArrayList<DiaryEntity> = try {
                    val response = value
                    Gson().fromJson<Any>(response, DiaryListToken().type) as ArrayList<DiaryEntity>
                } catch (e: Exception) {
                    ArrayList()
                }
                (presenter.view as DiaryView?)?.showDiaryEntries(list)
            }
        }

        /**
         * Captures the full List<DiaryEntity> type so Gson knows the element type at runtime.
         */
        private class DiaryListToken : TypeToken<List<DiaryEntity>>() {
        }
    }
}

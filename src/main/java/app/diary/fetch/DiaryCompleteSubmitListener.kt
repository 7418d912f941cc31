/*
 * Handles the completion dialog's submit button by sending an entry's completion comment to the
 * server. It reads the entry id and the typed comment, adds the user id, token, centre id and full
 * name from stored preferences, and wraps them under "dalveLix" for updateDalveLix. The request
 * runs on an io thread. CompleteTaskSuccessConsumer gets the row position and DiaryErrorHandler
 * gets the presenter, both on the main thread. The dialog is dismissed as soon as the request is
 * subscribed, without waiting for its result.
 */
package app.diary.fetch

import android.app.AlertDialog
import android.view.View
import app.auth.PreferenceReader
import app.network.DataApiClient
import app.resources.ViewIds
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.ui.view.CustomEditText
import com.google.gson.JsonObject

class DiaryCompleteSubmitListener(
    private val fragment: DalveLixFragment,
    private val entity: Any?,
    private val view: View,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val mvpPresenter = fragment.getViewModel() as DiaryPresenter
        val data = arrayOf("", "")
        // Throws if the item passed from onItemAction is not a DiaryEntity.
        data[0] = (entity as DiaryEntity).id
        data[1] = view.findViewById<CustomEditText>(ViewIds.dialog_diary_complete_edt_comment).text.toString()
        val v = mvpPresenter.view
        // The progress dialog is shown only while the presenter still has a view attached.
        if (v != null) (v as DiaryView).showProgressDialog()

        val finalData: Array<String> = data

        val userId    = PreferenceReader.getUserId()
        val userToken = PreferenceReader.getUserToken()
        val centreId  = PreferenceReader.getCentreId()
        val staff     = PreferenceReader.getFullName()
        val json = JsonObject()
        json.addProperty("UserId",   userId)
        json.addProperty("Token",    userToken)
        json.addProperty("CentreId", centreId)
        json.addProperty("Staff",    staff)
        json.addProperty("Id",       finalData[0])
        json.addProperty("Description", finalData[1])

        val request = JsonObject()
        request.add("dalveLix", json)
        DataApiClient().rxDataApi.updateDalveLix(request)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(
                CompleteTaskSuccessConsumer(mvpPresenter, position),
                DiaryErrorHandler(mvpPresenter),
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
        dialog.dismiss()
    }
}

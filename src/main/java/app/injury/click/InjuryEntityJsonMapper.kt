/*
 * Turns an injury entity into Gson JSON wrapped under an "injury" key. For updates, it removes the
 * fields listed below and adds an "Id" property taken from entity.id.
 */
package app.injury.click

import android.annotation.SuppressLint

import au.com.dortelio.entity.InjuryEntity

import app.mvvm.BasePresenter

import com.google.gson.Gson
import com.google.gson.JsonObject

@SuppressLint("CheckResult")
class InjuryEntityJsonMapper : BasePresenter<InjuryReportView>() {

    fun toJsonObject(isUpdate: Boolean, entity: InjuryEntity): JsonObject {
        val jsonObject = Gson().toJsonTree(entity) as JsonObject
        if (isUpdate) {
            //region remove insert
            jsonObject.remove("_id")
            jsonObject.remove("staffname")
            jsonObject.remove("dateadded")
            jsonObject.remove("viewed")
            //endregion

            //region add update
            jsonObject.addProperty("Id", entity.id)
            //endregion
        }

        // This removal happens for inserts and updates alike.
        jsonObject.remove("isInitiallyExpanded")
        return JsonObject().apply { add("injury", jsonObject) }
    }
}

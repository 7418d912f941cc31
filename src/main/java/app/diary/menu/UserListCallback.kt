/*
 * Parses a JSON response into a list of UserEntity and stores it in the caller's Ref holder
 * whatever the success flag says, so the caller can read the list after the callback has run.
 */
package app.diary.menu

import app.auth.ApiHelper
import au.com.dortelio.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

class UserListCallback(val result: Ref.ObjectRef<ArrayList<UserEntity>>) :
    ApiHelper.ResultCallback {

    override fun onResult(success: Boolean, result: String?) {
        try {
            // For a List type token Gson builds an ArrayList, so the cast holds. A null body makes
            // fromJson return null, and the cast to a non-null type then throws.
            this.result.element =
                Gson().fromJson<Any>(result, object : TypeToken<List<UserEntity>>() {}.type) as ArrayList<UserEntity>
        } catch (e: Exception) {
            // An unparsable or null response leaves the list unchanged
        }
    }
}

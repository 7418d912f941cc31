package app.auth

import android.content.SharedPreferences

/**
 * The app's SharedPreferences (file named after the package), filled by MyApplication.attachBaseContext
 * and BaseActivity.onCreate. Java reads the fields statically (AppPrefs.preferences) and calls the helpers
 * statically or through AppPrefs.INSTANCE.
 */
object AppPrefs {

    @JvmField
    var packageName: String? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun getString(key: String, defValue: String): String = preferences?.getString(key, defValue) ?: defValue

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences?.getBoolean(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        editor?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        editor?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        editor?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        editor?.putLong(key, value)?.apply()
    }
}

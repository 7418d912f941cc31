/*
 * Picks the screen that follows login and then closes the calling activity. The stored user type
 * is checked first, then the user's staff type, and last whether the inflated tablet layout
 * contains the layout_tablet view.
 */
package app.auth

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.auth.ConfigPrefs.DoneCallback
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.kindalin.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.report.listing.TeldaDexActivity

class NavigateAfterLoginCallback(
    private val activity: BaseActivity,
    private val user: UserEntity
) : DoneCallback {
    override fun run() {
        // A missing preference store or key yields an empty string, which is handled the same as a
        // parent user below.
        val type = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (type.isEmpty() || type.equals("parent", true)) {
            Navigator.Launcher.openMainScreen(activity)
        } else if (user.staffType.equals("maintenance", true)) {
            Intent(activity, ElteRexActivity::class.java).apply {
                putExtra("intent_check_list_certain_staff", true)
                activity.startActivity(this)
            }
        } else {
            // The tablet layout only contains this view on large screens
            val localView = LayoutInflater.from(activity).inflate(R.layout.layout_tablet, null)
            val layoutTablet = localView.findViewById<View?>(R.id.layout_tablet)
            val targetClass = if (layoutTablet != null)
                MainActivity::class.java
            else
                TeldaDexActivity::class.java
            Intent(activity, targetClass).apply {
                putExtra("intent_select_task_from_login", true)
                activity.startActivity(this)
            }
        }
        // Runs after every branch, so the progress dialog is dismissed and finishing the activity
        // keeps Back from returning to login.
        activity.dismissProgressDialog()
        activity.showAds()
        activity.finish()
    }
}

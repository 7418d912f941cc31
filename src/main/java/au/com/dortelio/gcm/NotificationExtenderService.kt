/*
 * Turns an incoming OneSignal push into a local notification whose tap opens a screen picked from
 * the payload. The payload's "action" value picks the activity and its "id" value is put into that
 * activity's intent extras. A missing payload or an unknown action opens the splash screen. The
 * notification goes on channel "channel-01", which is created with the centre name stored in
 * preferences. The received event is then completed with null, so OneSignal does not show its own
 * copy.
 */
package au.com.dortelio.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationCompat
import app.auth.AppPrefs
import au.com.dortelio.kindalin.R
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.childdetail.ChildDetailActivity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity
import au.com.dortelio.ui.messageboard.list.MessageListActivity
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.splash.SplashActivity
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import java.util.Random

class NotificationExtenderService : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, receivedEvent: OSNotificationReceivedEvent?) {
        // A null event throws here, before anything is shown; a null notification skips straight
        // to completing the event.
        val notification = receivedEvent!!.notification
        if (notification != null) {
            val additionalData = notification.additionalData
            var intent: Intent? = null
            if (additionalData == null) {
                intent = Intent(context, SplashActivity::class.java)
            } else {
                // Both keys default to an empty string when absent, so a payload without "id"
                // still routes by action and passes "" as the extra.
                val action = additionalData.optString("action", "")
                val getID = additionalData.optString("id", "")
                if (action != null) {
                    when (action) {
                        "child", "childprofile" -> {
                            // Tablets show child details inside the main screen
                            if (LayoutInflater.from(context!!).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null) {
                                intent = Intent(context, MainActivity::class.java)
                                intent.putExtra("intent_child_details", getID)
                            } else {
                                intent = Intent(context, ChildDetailActivity::class.java)
                                intent.putExtra("intent_child_details", getID)
                            }
                        }
                        "incidentreport" -> {
                            intent = Intent(context, ParentIncidentReportsActivity::class.java)
                            intent.putExtra("intent_injury_child", getID)
                        }
                        "medication" -> {
                            intent = Intent(context, MedicationDetailActivity::class.java)
                            intent.putExtra("intent_injury_child", getID)
                            // The name extra is always empty here, so the medication screen gets
                            // only the id.
                            intent.putExtra("intent_injury_child_name", "")
                        }
                        "staffmessage" -> {
                            // A missing preference store or a missing key both give "", which
                            // counts as a parent below.
                            val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                            // Only a known, non-parent user type gets the staff message list.
                            // Parents and unknown users fall through to the market screens, which
                            // behave the same as the "buyswap" action.
                            if (userType.isNullOrEmpty().not() && userType.equals("parent", true).not()) {
                                intent = Intent(context, MessageListActivity::class.java)
                                intent.putExtra("intent_program_detail", getID)
                                intent.putExtra("intent_open_from_push", true)
                            } else {
                                if (getID.isNullOrEmpty()) {
                                    intent = Intent(context, MarketListingActivity::class.java)
                                } else {
                                    intent = Intent(context, MarketItemDetailActivity::class.java)
                                    intent.putExtra("intent_curriculum_program_id", getID)
                                }
                            }
                        }
                        "buyswap" -> {
                            if (getID.isNullOrEmpty()) {
                                intent = Intent(context, MarketListingActivity::class.java)
                            } else {
                                intent = Intent(context, MarketItemDetailActivity::class.java)
                                intent.putExtra("intent_curriculum_program_id", getID)
                            }
                        }
                        "tasks" -> {
                            when {
                                // The id selects the task screen: "stafftasks" and "checklists"
                                // each open their own screen. Any other id, including "", opens
                                // the report screen, titled for sleep checks when the id is
                                // "sleepcheck" and for attendance otherwise.
                                getID == "stafftasks" -> {
                                    intent = Intent(context, DalveLixActivity::class.java)
                                }
                                getID == "checklists" -> {
                                    intent = Intent(context, ChecklistActivity::class.java)
                                }
                                else -> {
                                    val title = context?.getString(R.string.title_attendance)
                                    intent = Intent(context, ReportActivity::class.java)
                                    intent.putExtra("intent_report_page", if (getID == "sleepcheck") context?.getString(R.string.sleep_check) else title)
                                }
                            }
                        }
                        "event" -> {
                            intent = Intent(context, EventDetailActivity::class.java)
                            intent.putExtra("intent_event_details", getID)
                        }
                        "post" -> {
                            intent = Intent(context, PostDetailActivity::class.java)
                            intent.putExtra("intent_post_media", getID)
                        }
                        "boards" -> {
                            intent = Intent(context, BoardDetailsActivity::class.java)
                            intent.putExtra("intent_curriculum_program_id", getID)
                        }
                        else -> intent = Intent(context, SplashActivity::class.java)
                    }
                } else {
                    intent = Intent(context, SplashActivity::class.java)
                }
            }
            intent.putExtra("intent_open_from_push", true)
            val centreName = AppPrefs.preferences?.getString("pref_centre_name", "") ?: ""
            // The cast runs before the version check, so the manager is needed on every API level.
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so this
                // runs on every push. It can only update the channel's visible name to the current
                // centre name.
                val channel = NotificationChannel("channel-01", centreName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

            intent.putExtra("intent_open_from_push", true)
            val title = notification.title
            val message = notification.body
            // A request code taken from the clock makes each push get its own PendingIntent.
            // FLAG_UPDATE_CURRENT therefore does not overwrite the extras of notifications still
            // in the tray. FLAG_IMMUTABLE is required for newer API levels.
            val pIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notificationRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(context!!, "channel-01")
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
            notificationBuilder.setContentTitle(title)
            // Cancelled when tapped
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentText(message)
            // On API 26 and above the channel's sound applies and this call is ignored. It only
            // affects older devices.
            notificationBuilder.setSound(notificationRingtone)
            // Big-text style lets a long body expand beyond the single collapsed line.
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(message)
            notificationBuilder.setStyle(bigTextStyle)
            notificationBuilder.setContentIntent(pIntent)
            // The id falls in 1000 to 9998. A new push usually adds a separate entry, but a
            // repeated id replaces the earlier notification.
            val notificationId = 1000 + Random().nextInt(8999)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
        // Completing with null tells OneSignal not to display the original notification, so only
        // the one built above appears.
        receivedEvent.complete(null)
    }
}

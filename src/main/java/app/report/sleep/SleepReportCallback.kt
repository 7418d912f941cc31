/*
 * Handles the server's reply to recording a sleep check. Only a body whose result is "recorded"
 * builds a ReportEntity, using the saved staff id and the user's sytalio as position. It then adds
 * the entity to the user's sleep list, keeps that list in time order and notifies the presenter's
 * view. A null body or any other result is ignored.
 */
package app.report.sleep

import app.auth.AppPrefs
import app.network.BaseCallback
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import retrofit2.Call
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SleepReportCallback(private val user: UserEntity,
                          private val sleepTime: String,
                          private val listener: SleepCheckPresenter) : BaseCallback<BaseEntity>() {
    override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
        val baseEntity = response.body()

        if (baseEntity != null) {
            if (baseEntity.result == "recorded") {
                val ref = user.sytalio
                val report = ReportEntity()
                report.staffId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                report.position = ref

                var timestamp: BaseEntity.DateEntity
                // An empty sleepTime stamps the report with now. Otherwise the time is joined to
                // today's date, so "02:30 PM" becomes today at 14:30 local time. A failed parse or
                // a null result falls back to now.
                if (sleepTime.isEmpty()) {
                    timestamp = BaseEntity().DateEntity(System.currentTimeMillis())
                } else {
                    try {
                        val ft = SimpleDateFormat("yyyy/MM/dd", Locale.US)
                                .format(Date())

                        val sdf = SimpleDateFormat("yyyy/MM/dd hh:mm a", Locale.US).let {
                            val date = it.parse("$ft $sleepTime")

                            BaseEntity().DateEntity(date?.time as Long)
                        }

                        timestamp = sdf
                    } catch (e: Exception) {
                        timestamp = BaseEntity().DateEntity(System.currentTimeMillis())
                    }
                }

                report.timestamp = timestamp
                // A null or empty list is replaced first, so the adds below can rely on the list
                // existing.
                if (user.sleep.isNullOrEmpty()) {
                    user.sleep = ArrayList()
                }
                user.sleep!!.add(report)
                // Sorting starts at two entries and orders them by timestamp date, earliest first.
                if (user.sleep!!.size > 1) {
                    user.sleep!!.sortWith(SleepTimeComparator())
                }
                // Nothing is notified when view is null; sytalio must be non-null.
                listener.view?.onActionCompleted(user.sytalio!!)
            }
        }
    }

    internal class SleepTimeComparator : Comparator<ReportEntity> {
        override fun compare(object1: ReportEntity, object2: ReportEntity): Int {
            // Both timestamps must be non-null; compareValues puts a null date first.
            val t = object1.timestamp!!.date
            val v = object2.timestamp!!.date
            return compareValues(t, v)
        }
    }
}

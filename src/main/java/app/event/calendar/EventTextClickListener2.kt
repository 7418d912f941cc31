/*
 * Passes a click to the activity's RSVP handler the same way. A view that is not a TextView makes
 * the cast throw.
 */
package app.event.calendar

import android.view.View
import android.widget.TextView
import au.com.dortelio.ui.eventdetail.EventDetailActivity

class EventTextClickListener2(
    val activity: EventDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onRsvpClick(v as TextView)
    }
}

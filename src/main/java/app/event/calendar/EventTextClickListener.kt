/*
 * Passes a click on to the event detail activity's RSVP handler. The clicked view must be a
 * TextView or the cast throws.
 */
package app.event.calendar

import android.view.View
import android.widget.TextView
import au.com.dortelio.ui.eventdetail.EventDetailActivity

class EventTextClickListener(
    val activity: EventDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onRsvpClick(v as TextView)
    }
}

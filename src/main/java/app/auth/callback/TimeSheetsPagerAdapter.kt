/*
 * Pager adapter with one page per date in the given list. Each date is formatted twice: as
 * yyyy-MM-dd for the fragment's arguments and as a short day label for the tab title.
 */
package app.auth.callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One StaffTimeSheetsFragment per day; the page's date goes to it as BUNDLE_TIME_SHEET_DATE (yyyy-MM-dd). */
@Suppress("DEPRECATION")
class TimeSheetsPagerAdapter(
    fragmentManager: FragmentManager,
    private val dateRange: List<Date>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = dateRange.size

    override fun getItem(position: Int): Fragment {
        val fragment = StaffTimeSheetsFragment()
        fragment.arguments = Bundle().apply {
            // A new fragment is made on each call, and its date travels only in its arguments.
            // Locale.US keeps the text the same whatever the device language.
            putString("BUNDLE_TIME_SHEET_DATE", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateRange[position]))
        }
        return fragment
    }

    /**
     * Shows the abbreviated day name, the two-digit day and the abbreviated month, in English.
     */
    override fun getPageTitle(position: Int): CharSequence =
        SimpleDateFormat("EEE, dd MMM", Locale.US).format(dateRange[position])
}

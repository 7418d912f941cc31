/*
 * Opens the activity's date picker for the clicked view, which must be a TextView.
 */
package app.upload.click

import android.view.View
import android.widget.TextView

import au.com.dortelio.ui.upload.UploadActivity

class UploadTargetClickListener(val activity: UploadActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.showDatePicker(v as TextView)
    }
}

/*
 * Opens Navigator's time picker for the tapped view, which must be an EditText or the cast throws.
 */
package g.a.a.a.parentsign

import android.view.View
import android.widget.EditText

import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity

import app.auth.Navigator

class EditTextClickListener(private val activity: ParentSignChildrenInActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        Navigator.showTimePicker(activity, v as EditText)
    }
}

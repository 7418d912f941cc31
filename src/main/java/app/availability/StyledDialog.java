/*
 * Plain Dialog that always applies the newDialog style resource as its theme.
 */
package app.availability;

import android.app.Dialog;
import android.content.Context;

import au.com.dortelio.kindalin.R;

public final class StyledDialog extends Dialog {

    public StyledDialog(final Context context) {
        super(context, R.style.newDialog);
    }
}

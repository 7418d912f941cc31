/*
 * Shows the upload dialog in a bare FragmentActivity. It then checks that the dialog is showing,
 * that a given progress appears as a percent label, and the type of its left eyelid view.
 */
package app.widget.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.catloadinglibrary.EyelidView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The upload dialog inflates its cat eyelids and shows the progress it is given. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsUploadProgress() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog();
        dialog.show(activity.getSupportFragmentManager(), "");
        // show() only commits a fragment transaction. Running it now creates the dialog before
        // updateProgress and the view lookups.
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.updateProgress(40);
        assertTrue(dialog.isShowing());
        // A progress of 40 must read "40%" in loading_tv_progress.
        assertEquals("40%", ((TextView) dialog.requireDialog().findViewById(R.id.loading_tv_progress)).getText().toString());
        assertTrue(dialog.requireDialog().findViewById(R.id.eyelid_left) instanceof EyelidView);
    }
}

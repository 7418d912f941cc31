/*
 * Checks that R.id values produced by aapt equal the ViewIds constants, that the app name string
 * loads, and that an id number maps back to its entry name.
 */
package au.com.dortelio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's resource step: R comes from aapt, view ids keep the numbers in ViewIds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void viewIdsKeepTheirNumbersAndResourcesLoad() {
        assertEquals(ViewIds.ALT, R.id.ALT);
        assertEquals(ViewIds.adView, R.id.adView);
        assertEquals(ViewIds.website_recycler_view, R.id.website_recycler_view);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Kindalin", context.getString(R.string.app_name));
        // The lookup uses the ViewIds number itself, so the resource table, and not only R, must
        // give that number this name.
        assertEquals("website_recycler_view", context.getResources().getResourceEntryName(ViewIds.website_recycler_view));
    }
}

package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.widget.EditText;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import app.auth.AppPrefs;
import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.kindalin.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Area C: the child profile and the jobs done for one child, through the app's own screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaCChildJobsTest {
    static final String STAFF = "admin@sunnydays.example", STAFF_PW = "admin123", PARENT = "parent@example.com", PARENT_PW = "parent123";

    /** The app keeps its preferences in a static across Robolectric's fresh applications: the next test starts signed out. */
    @After
    public void forgetPreferences() {
        AppPrefs.preferences = null;
        AppPrefs.editor = null;
    }

    /** Signs in (the centre has the given features) and opens Mia's profile as the left menu does. */
    static AppDriver openChild(String user, String pw, String... skus) throws Exception {
        AppDriver app = new AppDriver("stubs/server/data/centre.json");
        if (System.getProperty("debugc") != null) { org.robolectric.shadows.ShadowLog.stream = System.out; java.lang.reflect.Field f = stubs.server.Server.class.getDeclaredField("log"); f.setAccessible(true); f.set(null, true); }
        app.server.store().setCentrePackage("centre1", "Standard", skus);
        app.launch().signIn(user, pw);
        return app.start(new Intent(app.current, ChildDetailActivity.class)
                .putExtra("intent_child_details", "child1").putExtra("bundle_child_from_left_menu", true));
    }

    /** Opens the profile's more menu and picks the item, as a tap on it would. */
    static AppDriver menu(AppDriver app, String itemIdName) throws Exception {
        app.click("child_detail_imv_more");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(app.current.getResources().getIdentifier(itemIdName, "id", app.current.getPackageName()));
        assertNotNull(itemIdName, item);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        return app.settle();
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (!v.isShown()) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String screen(AppDriver app) {
        return app.current.getClass().getSimpleName() + ": " + texts(app.current.getWindow().getDecorView());
    }

    @Test
    public void c1StaffMarksChildAttendingAndWritesANote() throws Exception {
        AppDriver app = openChild(STAFF, STAFF_PW);
        assertTrue(screen(app), screen(app).contains("Mia Parent|Mar 04, 2021"));
        app.click("check_detail_imv_add");
        assertEquals("Mia Parent has been added to the attendance list.", ShadowToast.getTextOfLatestToast());
        assertEquals("staff1", app.server.store().all("attendances").get(0).get("staffid").getAsString());
        assertTrue(app.server.store().find("children", "child1").get("incentre").getAsBoolean());

        menu(app, "child_detail_more_note");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_child_note_edt)).setText("Mia ate well today");
        dialog.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        app.settle();
        assertEquals("Mia ate well today", app.server.store().all("notes").get(0).get("notes").getAsString());
        assertTrue(screen(app), screen(app).contains("Mia ate well today"));
    }
}

/*
 * Runs the app end to end through AppDriver against a local server loaded from the centre data
 * file, covering start-up routing, password and PIN sign-in, kiosk mode, forgotten password,
 * access requests, the wait list, the settings screen, password and PIN changes, detail edits and
 * staff stats. Each test builds a driver, sometimes seeding the server's store before launching,
 * then drives the real screens by view id. It asserts on the current activity class, the shared
 * AppPrefs preferences, the latest toast or dialog, and the documents the server stored. The
 * helpers build on one another: signedIn reuses a driver a test has already seeded, and
 * staffOnMainScreen and openStaffMenuItem start from signedIn.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import au.com.dortelio.AppDriver;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.mystats.MyStatsActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.report.listing.TeldaDexActivity;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.waitlist.WaitListActivity;

import app.adapter.home.HomeFragment;
import app.auth.AppPrefs;
import app.teldadex.TeldaDexFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A jobs (jobs.md A1-A11): start and routing, sign-in, account and settings screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaAJobsTest {
    /**
     * Null until a test or helper builds a driver; the helpers store it here so the teardown can
     * stop its server.
     */
    private AppDriver app;

    /** The app keeps its preferences in a static field, which outlives one test's application: each test starts clean. */
    @Before
    @After
    public void freshPrefs() {
        AppPrefs.preferences = null;
        // JUnit makes a new instance for each test, so during the @Before run app is still null
        // and only the @After run stops a server.
        if (app != null) app.server.stop();
    }

    private AppDriver signedIn(String email, String password) throws Exception {
        // Reuses a driver the test already made, for example one whose store was seeded before
        // launch; otherwise it builds one. It then launches, signs in and keeps the driver in app.
        return app = (app == null ? new AppDriver("stubs/server/data/centre.json") : app).launch().signIn(email, password);
    }

    /**
     * Returns the static directly on each call, so it sees whatever preferences instance the app
     * holds at that moment.
     */
    private static SharedPreferences prefs() {
        return AppPrefs.preferences;
    }

    /** Staff land on the task list; its back button leads to the main screen, which has the Settings tab. */
    private AppDriver staffOnMainScreen() throws Exception {
        signedIn("admin@sunnydays.example", "admin123");
        // Back is pressed on the activity itself, and settle then picks up and shows the screen
        // the task list starts.
        app.current.onBackPressed();
        app.settle();
        assertEquals(MainActivity.class, app.current.getClass());
        return app;
    }

    /** The task list's "more" menu opens My stats and My employee details. */
    private AppDriver openStaffMenuItem(int titleRes) throws Exception {
        signedIn("admin@sunnydays.example", "admin123");
        return staffMenuItem(titleRes);
    }

    /** Opens this item of the task list's more menu. */
    private AppDriver staffMenuItem(int titleRes) throws Exception {
        app.click("report_listing_imv_more");
        // The task list activity holds its list fragment at index 0, and that fragment's
        // optionPopup is the popup the more button just opened.
        TeldaDexFragment list = (TeldaDexFragment) ((TeldaDexActivity) app.current).getSupportFragmentManager().getFragments().get(0);
        ListPopupWindow menu = list.optionPopup;
        int item = 0;
        while (((SettingEntity) menu.getListView().getItemAtPosition(item)).getRes1() != titleRes) item++;
        // Fires the popup's item listener for that position, as a tap on the row would.
        menu.performItemClick(item);
        return app.settle();
    }

    private AppDriver waitListStep2() throws Exception {
        // The wait list button sits on the sign-in screen, so the flow runs signed out.
        app = new AppDriver("stubs/server/data/centre.json").launch().click("login_btn_wait_list");
        assertEquals(WaitListActivity.class, app.current.getClass());
        // All four step-one fields are filled so that Next moves on to step two.
        app.type("wait_list_step_1_edt_first_name", "Sam").type("wait_list_step_1_edt_sur_name", "Smith")
            .type("wait_list_step_1_edt_phone", "0400 111 222").type("wait_list_step_1_edt_email", "sam@example.com");
        return app.click("wait_list_step_1_btn_next");
    }

    @Test
    public void a1_loggedOutLaunchShowsSignIn() throws Exception {
        // The constructor clears the preferences, so the launcher routes to the sign-in screen.
        app = new AppDriver("stubs/server/data/centre.json").launch();
        assertEquals(AuthActivity.class, app.current.getClass());
        assertNotNull(app.find("login_edt_username"));
    }

    @Test
    public void a1_a2_parentSignsInToMainScreenAndLaunchesThere() throws Exception {
        signedIn("parent@example.com", "parent123");
        assertEquals(MainActivity.class, app.current.getClass());
        // The id and user type come from the signed-in user's record on the server and stay in the
        // preferences.
        assertEquals("parent1", prefs().getString("pref_user_id", ""));
        assertEquals("parent", prefs().getString("pref_user_type", ""));
        // A second launch while signed in skips the sign-in screen.
        app.launch();
        assertEquals(MainActivity.class, app.current.getClass());
    }

    @Test
    public void a2_staffSignsInToTaskList() throws Exception {
        signedIn("admin@sunnydays.example", "admin123");
        assertEquals(TeldaDexActivity.class, app.current.getClass());
        assertEquals("staff1", prefs().getString("pref_user_id", ""));
    }

    @Test
    public void a2_signInChecksRequiredFieldsAndRefusesAWrongPassword() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json").launch();
        // With only the e-mail typed, the app focuses the empty password field and shows no alert,
        // so no sign-in attempt has failed yet.
        app.type("login_edt_username", "parent@example.com").click("login_btn_go");
        assertTrue(((DrawableEditText) app.find("login_edt_password")).getInputView().isFocused());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A wrong password keeps the sign-in screen, saves no user id and shows an alert.
        app.signIn("parent@example.com", "wrong");
        assertEquals(AuthActivity.class, app.current.getClass());
        assertEquals("", prefs().getString("pref_user_id", ""));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void a1_a2_maintenanceStaffGoToHazardLogs() throws Exception {
        // The driver is built without launching so a maintenance staff user can be added to the
        // store first.
        app = new AppDriver("stubs/server/data/centre.json");
        JsonObject fixer = new JsonObject();
        fixer.addProperty("_id", "staff9");
        fixer.addProperty("email", "fix@sunnydays.example");
        fixer.addProperty("password", "fix123");
        fixer.addProperty("usertype", "staff");
        fixer.addProperty("stafftype", "maintenance");
        fixer.addProperty("centreid", "centre1");
        app.server.store().insert("users", fixer);
        app.launch().signIn("fix@sunnydays.example", "fix123");
        // Maintenance staff are routed to the hazard logs after sign-in and again on a later
        // launch.
        assertEquals(ElteRexActivity.class, app.current.getClass());
        app.launch();
        assertEquals(ElteRexActivity.class, app.current.getClass());
    }

    @Test
    public void a7_a1_kioskModeOpensAttendanceKioskAndStaysOnLaunch() throws Exception {
        staffOnMainScreen().click("main_bottom_btn_setting").click("setting_btn_public_mode");
        // The kiosk flag is kept in the preferences, which is why the later launch opens the kiosk
        // again.
        assertTrue(prefs().getBoolean("pref_is_attendance_mode_enabled", false));
        assertEquals(AttendanceModeActivity.class, app.current.getClass());
        app.launch();
        assertEquals(AttendanceModeActivity.class, app.current.getClass());
    }

    @Test
    public void a7_a1_a3_pinModeThenSignInWithPin() throws Exception {
        // Turning PIN mode on returns to the sign-in screen, which now shows the PIN pad.
        staffOnMainScreen().click("main_bottom_btn_setting").click("setting_btn_pin_mode");
        assertTrue(prefs().getBoolean("pref_is_pin_mode_enabled", false));
        assertEquals(AuthActivity.class, app.current.getClass());
        // An unknown PIN shows an alert and stores no user type.
        app.type("pin_edt_code", "9999").click("pin_btn_submit");
        assertEquals("", prefs().getString("pref_user_type", ""));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        app.launch();
        assertEquals(AuthActivity.class, app.current.getClass());
        app.type("pin_edt_code", "3333").click("pin_btn_submit"); // the parent's PIN
        // A parent's PIN does not sign in while PIN mode is on: the screen and the preferences
        // stay the same.
        assertEquals(AuthActivity.class, app.current.getClass());
        assertEquals("", prefs().getString("pref_user_type", ""));
        // A staff PIN signs that member in and routes to the task list, as a password sign-in
        // does.
        app.type("pin_edt_code", "2222").click("pin_btn_submit");
        assertEquals(TeldaDexActivity.class, app.current.getClass());
        assertEquals("staff2", prefs().getString("pref_user_id", ""));
    }

    @Test
    public void a4_forgotPassword() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json").launch().click("login_btn_for_got");
        // An unknown address gives the invalid-request toast and leaves the button enabled for
        // another try.
        app.type("forgot_edt_email", "nobody@example.com").click("forgot_btn_submit");
        assertEquals(app.current.getString(R.string.msg_request_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(app.find("forgot_btn_submit").isEnabled());
        app.type("forgot_edt_email", "parent@example.com").click("forgot_btn_submit");
        assertEquals(app.current.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
        // A known address gives the success toast and disables the button, so the request cannot
        // be sent twice.
        assertFalse(app.find("forgot_btn_submit").isEnabled());
    }

    @Test
    public void a5_requestAccessIsStored() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json").launch().click("login_btn_request");
        app.type("request_access_edt_email", "new.parent@example.com").click("request_access_btn_submit");
        // Submitting adds exactly one document to the accessrequests collection.
        assertEquals(1, app.server.store().all("accessrequests").size());
        assertEquals(app.current.getString(R.string.msg_email_request_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a6_waitListInThreeSteps() throws Exception {
        waitListStep2().type("wait_list_step_2_edt_first_name_1", "Ava").type("wait_list_step_2_edt_sur_name_1", "Smith")
            .click("wait_list_step_2_btn_next");
        assertEquals(app.current.getString(R.string.msg_please_select_day), ShadowToast.getTextOfLatestToast());
        app.click("wait_list_step_2_cb_day_mon_1").click("wait_list_step_2_btn_next");
        app.type("wait_list_step_3_edt_comment", "Mondays please").click("wait_list_step_3_btn_next");
        // The first wait-list document holds the answers from all three steps, with the ticked day
        // stored as its short name.
        JsonObject entry = app.server.store().all("waitlist").get(0);
        assertEquals("Sam", entry.get("parentfirstname").getAsString());
        assertEquals("Ava", entry.get("child1firstname").getAsString());
        assertEquals("mon", entry.get("child1days").getAsString());
        assertEquals("Mondays please", entry.get("additionalinformation").getAsString());
        // Finishing step three closes the wait-list screen.
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void a7_termsPageLanguageAndLogOut() throws Exception {
        // The main screen is kept so the test can make it current again after closing the terms
        // page.
        Activity main = signedIn("parent@example.com", "parent123").click("main_bottom_btn_setting").current;
        // The centre data as loaded raises no update prompt, unlike the test that sets a newer
        // Android version on the centre.
        assertTrue("no update prompt", ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        assertEquals("V1.0 b.1", ((TextView) app.find("setting_tv_version")).getText().toString());
        app.click("setting_btn_terms");
        assertEquals(WebViewActivity.class, app.current.getClass());
        // The terms page is finished by hand and current set back to main, so the driver's list of
        // shown screens is left as it was.
        app.current.finish();
        app.current = main;
        Spinner language = (Spinner) app.find("setting_spn_language");
        // Choosing the second language stores that item's text in the preferences, and the screen
        // stays MainActivity.
        language.setSelection(1);
        app.settle();
        assertEquals(language.getItemAtPosition(1).toString(), prefs().getString("pref_setting_language", ""));
        assertEquals(MainActivity.class, app.current.getClass());
        // The Settings tab is opened again after the language change, then log-out asks for
        // confirmation.
        app.click("main_bottom_btn_setting").click("setting_btn_logout");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(AuthActivity.class, app.current.getClass());
        // After the confirmation the stored user id is cleared and the sign-in screen is shown.
        assertEquals("", prefs().getString("pref_user_id", ""));
    }

    @Test
    public void a7_addAccountThenSwitchToIt() throws Exception {
        // The account list is expanded before its add row can be tapped.
        staffOnMainScreen().click("main_bottom_btn_setting").click("setting_imv_expand").click("setting_ll_add");
        app.type("setting_account_edt_username", "educator@sunnydays.example").type("setting_account_edt_password", "teach123")
            .click("setting_account_btn_ok");
        // The added account's row shows the name the server holds for that user.
        TextView account = app.find("setting_ll_accounts").findViewById(R.id.layout_account_tv_name);
        assertEquals("Erin Educator", account.getText().toString());
        // Tapping the account switches to it: the new user id is stored and the app routes to that
        // staff member's task list.
        account.performClick();
        app.settle();
        assertEquals(TeldaDexActivity.class, app.current.getClass());
        assertEquals("staff2", prefs().getString("pref_user_id", ""));
    }

    @Test
    public void a7_updatePromptAndTimelineStyle() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        // The centre record gets an Android version and a store address, which is what the update
        // button opens.
        app.server.store().find("centres", "centre1").addProperty("androidver", "99");
        app.server.store().find("centres", "centre1").addProperty("androidappurl", "https://store.example/kindalin");
        app.launch().signIn("parent@example.com", "parent123").click("main_bottom_btn_setting");
        // performClick is called directly rather than through click, so settle does not take the
        // started intent off the queue before it is read.
        app.find("setting_btn_update").performClick();
        assertEquals("https://store.example/kindalin", shadowOf(app.current).getNextStartedActivity().getDataString());
        app.click("setting_btn_timeline_style");
        // The timeline style preference defaults to true here and the button turns it to false,
        // while the main screen keeps showing HomeFragment.
        assertFalse(prefs().getBoolean("pref_setting_timeline_type", true));
        assertTrue(((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof HomeFragment);
    }

    @Test
    public void a7_newProfilePhoto() throws Exception {
        Activity main = signedIn("parent@example.com", "parent123").click("main_bottom_btn_setting").current;
        // Granting both permissions up front keeps the app from asking for them.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        app.click("setting_ll_profile");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_options_tv_gallery).performClick();
        // the gallery (another app) answers with a 120 x 80 photo; the crop screen makes it square
        java.io.File photo = new java.io.File(main.getCacheDir(), "picked.jpg");
        // The photo is written with the JVM's ImageIO, since it stands for a file another app
        // would hand back.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result the gallery request would receive: OK, with the photo's file URI as its data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals(com.yalantis.ucrop.UCropActivity.class, app.settle().current.getClass());
        // The crop screen's result goes back to the main screen, which then starts the upload.
        app.returnTo(main);
        // The upload runs in a started service, so the services are run before the store is
        // checked.
        AreaCChildJobsTest.runServices(app);
        assertEquals("sunnydays/parent/parent1.jpg", app.server.store().find("users", "parent1").get("picture").getAsString());
        java.awt.image.BufferedImage stored = javax.imageio.ImageIO.read(java.nio.file.Files.walk(main.getFilesDir().toPath())
                .filter(f -> f.endsWith("image/sunnydays/parent/parent1.jpg")).findFirst().get().toFile());
        // A 120 by 80 image cropped square keeps its shorter side, so the stored photo is 80 by
        // 80.
        assertEquals("80 x 80", stored.getWidth() + " x " + stored.getHeight());
        assertEquals(main.getString(R.string.msg_post_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a8_changePassword() throws Exception {
        signedIn("parent@example.com", "parent123").click("main_bottom_btn_setting").click("setting_btn_password_reset");
        // A short password fails the format check and the toast gives the format message.
        app.type("reset_edt_password", "short").type("reset_edt_password_cfm", "short").click("reset_btn_submit");
        assertEquals(app.current.getString(R.string.password_wrong_format), ShadowToast.getTextOfLatestToast());
        app.type("reset_edt_password", "Fairywren88").type("reset_edt_password_cfm", "Fairywren88").click("reset_btn_submit");
        // Eight characters with a number but no symbol is refused with this message.
        assertEquals("The password must be at least 8 characters, with a number and a symbol and no spaces.", ShadowToast.getTextOfLatestToast());
        app.type("reset_edt_password", "n3w-pass!").type("reset_edt_password_cfm", "n3w-pass?").click("reset_btn_submit");
        assertEquals(app.current.getString(R.string.err_password_does_not_match), ShadowToast.getTextOfLatestToast());
        // Mismatched entries send nothing, so the stored password is still the old one.
        assertEquals("parent123", app.server.store().find("users", "parent1").get("password").getAsString());
        // Only the confirmation is retyped; the first field still holds the new password.
        app.type("reset_edt_password_cfm", "n3w-pass!").click("reset_btn_submit");
        assertEquals("n3w-pass!", app.server.store().find("users", "parent1").get("password").getAsString());
        assertEquals(app.current.getString(R.string.msg_update_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a8_resetPinWhereTheCentreAllowsIt() throws Exception {
        staffOnMainScreen().click("main_bottom_btn_setting").click("setting_btn_pin_reset");
        // A PIN another staff member already uses is refused with the update-failed toast.
        app.type("reset_edt_password", "2222").type("reset_edt_password_cfm", "2222").click("reset_btn_submit");
        assertEquals(app.current.getString(R.string.update_pin_fails), ShadowToast.getTextOfLatestToast());
        app.type("reset_edt_password", "5555").type("reset_edt_password_cfm", "5555").click("reset_btn_submit");
        // A PIN no one else uses is stored on the signed-in staff member's record.
        assertEquals("5555", app.server.store().find("users", "staff1").get("pin").getAsString());
        assertEquals(app.current.getString(R.string.msg_update_pin_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a9_parentUpdatesDetails() throws Exception {
        signedIn("parent@example.com", "parent123").click("main_bottom_btn_setting").click("setting_btn_manage_details");
        assertEquals(ParentDetailsActivity.class, app.current.getClass());
        // The details screen is filled from the parent's record on the server.
        assertEquals("0400 000 000", ((TextView) app.find("parent_details_edt_phone")).getText().toString());
        assertEquals("parent@example.com", ((TextView) app.find("parent_details_edt_email")).getText().toString());
        // The right toolbar button saves; the changed address is stored and the e-mail stays as it
        // was.
        app.type("parent_details_edt_address", "2 New Road").click("toolbar_btn_right");
        assertEquals("2 New Road", app.server.store().find("users", "parent1").get("address").getAsString());
        assertEquals("parent@example.com", app.server.store().find("users", "parent1").get("email").getAsString());
    }

    @Test
    public void a10_employeeUpdatesDetails() throws Exception {
        openStaffMenuItem(R.string.my_employee_details);
        assertEquals(EmployeeDetailsActivity.class, app.current.getClass());
        assertEquals("Alex", ((TextView) app.find("employee_details_edt_first_name")).getText().toString());
        assertEquals("admin@sunnydays.example", ((TextView) app.find("employee_details_edt_email")).getText().toString());
        // Date of birth, USI and e-mail are changed, then the right toolbar button saves them.
        app.type("employee_details_edt_dob", "1990-01-02").type("employee_details_edt_usi", "USI123").type("employee_details_edt_email", "alex@sunnydays.example").click("toolbar_btn_right");
        assertEquals("USI123", app.server.store().find("users", "staff1").get("usi").getAsString());
        assertEquals(app.current.getString(R.string.employee_details_updated), ShadowToast.getTextOfLatestToast());
        // Back closes the details screen and resumes the task list, whose more menu is used again
        // to reopen it.
        app.back();
        staffMenuItem(R.string.my_employee_details); // reopened: the changed e-mail
        assertEquals("alex@sunnydays.example", ((TextView) app.find("employee_details_edt_email")).getText().toString());
        app.server.stop(); // the connection drops: saving again says that it failed
        // With the server stopped, the save fails and the app shows its failure toast.
        app.click("toolbar_btn_right");
        assertEquals(app.current.getString(R.string.err_update_password_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a11_myStats() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        for (String by : new String[] {"staff1", "staff2"}) { // a post of today by the admin and one by Erin
            // dateadded is in milliseconds under $date and set to now, so each post counts for
            // today and for the last 30 days.
            JsonObject post = com.google.gson.JsonParser.parseString("{\"centreid\":\"centre1\",\"post\":\"Today\",\"dateadded\":{\"$date\":" + System.currentTimeMillis() + "}}").getAsJsonObject();
            post.addProperty("userid", by);
            app.server.store().insert("posts", post);
        }
        openStaffMenuItem(R.string.my_stats);
        assertEquals(MyStatsActivity.class, app.current.getClass());
        // The total counts every post in the store, while the own-post and 30-day counts are 1
        // because only one seeded post is by the signed-in member.
        assertEquals(String.valueOf(app.server.store().all("posts").size()), ((TextView) app.find("my_stats_tv_total_post")).getText().toString());
        assertEquals("1", ((TextView) app.find("my_stats_tv_post")).getText().toString());
        assertEquals("1", ((TextView) app.find("my_stats_tv_post_last_30_days")).getText().toString());
    }
}

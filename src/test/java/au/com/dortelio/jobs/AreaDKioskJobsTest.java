/*
 * Drives the attendance kiosk end to end through AppDriver. Each test signs an admin in and
 * switches kiosk mode on from Settings, then acts as a parent, visitor or staff member by typing
 * PINs, tapping list rows, signing and submitting. It then checks the toasts and dialogs on screen
 * and the records in the store behind app.server. The helpers share the app and kiosk fields, so
 * kiosk() has to run first in every test. Submissions start upload services that Robolectric does
 * not run by itself, so submit() runs them before any assertion reads the store.
 */
package au.com.dortelio.jobs;

import static au.com.dortelio.AppDriver.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.AppDriver;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.report.listing.TeldaDexActivity;

import app.auth.AppPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Area D kiosk (jobs.md D1): the attendance (public) mode kiosk an admin turns on in Settings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaDKioskJobsTest {
    /**
     * The current test's driver. It stays null until kiosk() runs, which is why freshPrefs checks
     * it before stopping a server.
     */
    private AppDriver app;
    /**
     * The kiosk activity as first opened. Tests that start another activity put app.current back
     * to this one so the later clicks hit the kiosk again.
     */
    private AttendanceModeActivity kiosk;

    /** Each test starts with fresh preferences (the next test's AppDriver pauses the kiosk, whose onPause stops its timer). */
    @Before
    @After
    public void freshPrefs() {
        AppPrefs.preferences = null;
        // Only a test that got as far as kiosk() has a server to stop.
        if (app != null) app.server.stop();
    }

    /** An admin signs in (the centre has the given features) and turns kiosk mode on in Settings: the kiosk opens. */
    private void kiosk(String... skus) throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        // With no features given, the centre keeps the package from the data file. With any
        // features, it is set to Standard with the given ones, such as "visitorsphoto".
        if (skus.length > 0) app.server.store().setCentrePackage("centre1", "Standard", skus);
        app.launch().signIn("admin@sunnydays.example", "admin123");
        // Backs out of the screen shown after sign-in, so the bottom bar with the Settings button
        // is the current screen.
        app.current.onBackPressed();
        app.settle();
        app.click("main_bottom_btn_setting").click("setting_btn_public_mode");
        // If the switch did not open AttendanceModeActivity, this cast throws, so the test fails
        // here rather than later.
        kiosk = (AttendanceModeActivity) app.current;
    }

    /**
     * Flattens a view tree to its visible text, depth first in child order. A TextView gives its
     * text plus a newline, a ViewGroup joins its visible children, and any other view gives an
     * empty string. For example, a row whose TextViews read "Mia Parent" and "Erin Educator (…"
     * gives "Mia Parent\nErin Educator (…\n", so one contains() check can span two neighbouring
     * views. Visibility is tested on children only, so the root view passed in always counts.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE) b.append(text(c));
        }
        return b.toString();
    }

    private String screen() {
        // All visible text in the current activity's window, used for assertions whose text may
        // sit in any view.
        return text(app.current.getWindow().getDecorView());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the form's Sign In / Sign Out button, then runs the signature upload it starts. */
    private void submit() throws Exception {
        app.click("signature_btn_sign_in");
        runServices();
    }

    /** Runs the services the app started (the signature upload), as Android would. */
    private void runServices() throws Exception {
        // Each getNextStartedService call takes one intent off the queue, so the loop also picks
        // up services started by a service it has just run.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue; // the libraries' services (push, analytics)
            // Each service runs synchronously: it is created and given one start command (flags 0,
            // start id 1). The cast means every started app service must be an IntentService.
            Robolectric.buildIntentService(Class.forName(i.getComponent().getClassName()).asSubclass(IntentService.class), i).create().startCommand(0, 1);
        }
        // Settling lets the main looper deliver whatever the services posted back, such as the
        // result toasts.
        app.settle();
    }

    private void clickRow(String listId, String label) throws Exception {
        // Looks the list up by its id name and clicks the first row whose visible text contains
        // the label.
        clickRow((RecyclerView) app.find(listId), label);
    }

    private void clickRow(RecyclerView list, String label) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View holders exist only for rows that have been laid out. Scrolling to each position
            // and then measuring and laying out at 1080 x 1920 makes row i bound before it is
            // looked up.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Matching uses contains, so the first row whose text includes the label wins.
            if (row != null && text(row.itemView).contains(label)) {
                // Clicks the row itself if it has a click listener. Otherwise it clicks the row's
                // attendance layout, or failing that its room layout, which is what the room list
                // in the staff dialog needs.
                View target = row.itemView.hasOnClickListeners() ? row.itemView : row.itemView.findViewById(R.id.item_attendance_ll);
                if (target == null) target = row.itemView.findViewById(R.id.item_room_ll);
                target.performClick();
                app.settle();
                return;
            }
        }
        // An empty list, or a list with no matching row, fails the test and names the missing
        // label.
        throw new AssertionError("no row " + label);
    }

    private Dialog dialog() {
        Dialog d = ShadowAlertDialog.getLatestDialog();
        // A dismissed dialog counts as none, so assertNull(dialog()) means no dialog is on screen
        // now.
        return d != null && d.isShowing() ? d : null;
    }

    private View dialogView(String idName) {
        // Resolves the id from its name at run time. With no dialog showing, dialog() returns null
        // and this call throws a NullPointerException.
        return dialog().findViewById(app.current.getResources().getIdentifier(idName, "id", app.current.getPackageName()));
    }

    /** Types the PIN into the shown staff PIN dialog and presses its OK. */
    private void dialogPin(String pin) throws Exception {
        ((TextView) dialogView("dialog_attendance_pin_edt")).setText(pin);
        // OK either acts on the PIN or, when the PIN is refused, shows the dialog again, as the
        // staff test relies on.
        dialogView("dialog_attendance_btn_ok").performClick();
        app.settle();
    }

    private void parentPin(String pin) throws Exception {
        // The driver's type returns the driver, so the submit click chains onto it.
        app.type("attendance_edt_code", pin).click("attendance_btn_submit");
    }

    private static JsonObject json(String text) {
        // JsonParser.parseString is lenient, so the fixtures can use unquoted keys and
        // single-quoted strings.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private JsonObject attendance(String child) {
        // Returns the first attendance in store order for that child id, or null when there is
        // none.
        for (JsonObject a : app.server.store().all("attendances")) if (child.equals(a.get("childid").getAsString())) return a;
        return null;
    }

    @Test
    public void d1_parentPinSignsChildrenInWithSunscreenAndMedicationThenOut() throws Exception {
        kiosk();
        parentPin("333");
        // A three-digit PIN does not get past the PIN screen, so the children list never appears.
        assertNull(app.find("attendance_rl")); // a PIN needs four digits
        parentPin("9999");
        assertTrue(text(dialog().getWindow().getDecorView()).contains(app.current.getString(R.string.invalid_pin)));
        dialog().dismiss();
        // The note's dateadded is the current time in milliseconds, wrapped in a $date object, so
        // the kiosk treats it as one of today's notes.
        app.server.store().insert("notes", json("{childid:'child1',note:'Bring a hat',staff:'Erin Educator',dateadded:{$date:" + System.currentTimeMillis() + "}}"));
        parentPin("3333");
        assertTrue(text(dialog().getWindow().getDecorView()).contains("Mia Parent\nErin Educator (")); // today's notes on the children
        assertTrue(text(dialog().getWindow().getDecorView()).contains("Bring a hat"));
        dialog().dismiss();
        String rows = text(app.find("attendance_rl"));
        assertTrue(rows, rows.contains("Mia Parent") && rows.contains("Leo Parent"));
        // a child's medication button asks for medication from the kiosk
        ((RecyclerView) app.find("attendance_rl")).getChildAt(0).findViewById(R.id.item_attendance_mode_btn_medication).performClick();
        app.settle();
        // The medication button on the first row, Mia's, starts SybeToActivity and passes the
        // child in the "intent_injury_child" extra.
        assertEquals("SybeToActivity", app.current.getClass().getSimpleName());
        assertEquals("child1", ((UserEntity) app.current.getIntent().getSerializableExtra("intent_injury_child")).getId());
        app.current = kiosk;
        // Selecting both rows makes one signature sign both children in.
        clickRow("attendance_rl", "Mia Parent");
        clickRow("attendance_rl", "Leo Parent");
        app.type("signature_edt_comment", "Had breakfast").click("signature_edt_estimate_pickup");
        ((DialogFragment) ((FragmentActivity) app.current).getSupportFragmentManager().getFragments().get(0))
                .getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick(); // the pick-up time picker's OK
        // The first fragment in the manager is taken to be the pick-up time picker that the
        // estimate field opened.
        app.settle();
        app.type("signature_edt_person_name", "Grandma");
        ((CheckBox) app.find("attendance_cb_sunscreen")).setChecked(true);
        ((CheckBox) app.find("attendance_cb_medication")).setChecked(true);
        // The checks come one per submit, in a fixed order: the medication name (the form stays
        // open), then which child got the medication, then the signature. Nothing is stored until
        // all three pass.
        submit();
        assertNotNull(app.find("attendance_scroll_view")); // the medication's name is required
        app.type("signature_edt_medication_name", "Ventolin");
        submit();
        assertEquals(app.current.getString(R.string.please_select_a_child), toast());
        clickRow("attendance_rv_medication_applied", "Mia Parent");
        submit();
        assertEquals(app.current.getString(R.string.must_sign_signature), toast());
        assertTrue(app.server.store().all("attendances").isEmpty());
        sign(app.find("attendance_signature_view"));
        submit();
        assertEquals(app.current.getString(R.string.attendance_singed_in), toast());
        assertNotNull(app.find("attendance_edt_code")); // back to the PIN screen
        JsonObject mia = attendance("child1");
        assertEquals("parent1", mia.get("signinparentid").getAsString());
        // The stored comment joins the typed comment, ". Estimated Pickup: ", the picked time as
        // hh:mm AM or PM, and the pick-up person in brackets, for example "Had breakfast.
        // Estimated Pickup: 09:30 AM (Grandma)".
        assertTrue(mia.get("comments").getAsString(), mia.get("comments").getAsString().matches("Had breakfast\\. Estimated Pickup: \\d\\d:\\d\\d [AP]M \\(Grandma\\)"));
        assertTrue(mia.get("sunscreen").getAsBoolean());
        assertEquals("Ventolin", mia.get("medication").getAsString());
        // Only Mia's row was ticked in the medication list, so only child1 is recorded.
        assertEquals("child1", mia.get("medicationchildren").getAsString());
        assertFalse(mia.get("signaturein").getAsString().isEmpty());
        // Leo was signed in by the same submit, without medication.
        assertNotNull(attendance("child2"));

        parentPin("3333");
        // On the second visit, the row names the parent who signed the child in.
        assertTrue(text(app.find("attendance_rl")).contains("Pat Parent ("));
        clickRow("attendance_rl", "Mia Parent");
        assertTrue(screen().contains(app.current.getString(R.string.sign_out)));
        sign(app.find("attendance_signature_view"));
        submit();
        assertEquals(app.current.getString(R.string.attendance_singed_out), toast());
        assertEquals("parent1", attendance("child1").get("signoutparentid").getAsString());
        // Signing Mia out leaves Leo's record untouched.
        assertFalse(attendance("child2").has("signout"));

        parentPin("3333"); // Mia, already out, signed out together with Leo: refused
        clickRow("attendance_rl", "Mia Parent");
        clickRow("attendance_rl", "Leo Parent");
        sign(app.find("attendance_signature_view"));
        submit();
        // One child who is already out makes the kiosk refuse the whole pair, so Leo stays signed
        // in.
        assertEquals(app.current.getString(R.string.attendance_already_singed_out), toast());
        assertFalse(attendance("child2").has("signout"));
    }

    @Test
    public void d1_parentSignsAnOpenIncidentReportAndConfirmsAnAbsentDayBeforeSigningIn() throws Exception {
        kiosk();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String yesterday = f.format(new Date(System.currentTimeMillis() - 86400000L));
        // Mia has a record for today and an absent record for yesterday. Leo has an incident
        // report with no signature on it.
        app.server.store().insert("attendances", json("{childid:'child1',attendancedate:'" + f.format(new Date()) + "',attending:true}"));
        app.server.store().insert("attendances", json("{childid:'child1',attendancedate:'" + yesterday + "',attending:false}"));
        app.server.store().insert("injuryreports", json("{childid:'child2',child:'Leo Parent'}"));
        parentPin("3333");
        clickRow("attendance_rl", "Leo Parent");
        // Tapping Leo asks for the open report to be signed first, and the positive button opens
        // the report.
        assertTrue(text(dialog().getWindow().getDecorView()).contains(app.current.getString(R.string.unsigned_incident_report)));
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("InjuryDetailActivity", app.current.getClass().getSimpleName());
        app.current = kiosk;
        clickRow("attendance_rl", "Mia Parent");
        // Tapping Mia asks to confirm yesterday's absence, and the message contains yesterday's
        // date in yyyy-MM-dd form.
        assertTrue(text(dialog().getWindow().getDecorView()).contains(app.current.getString(R.string.i_confirm_my_child_was_absent, yesterday)));
        dialogView("dialog_update_signature_btn_ok").performClick();
        // Pressing OK with an empty signature pad is refused with a toast.
        assertEquals(app.current.getString(R.string.must_sign_signature), toast());
        sign(dialogView("dialog_update_signature_sv"));
        dialogView("dialog_update_signature_btn_ok").performClick();
        runServices();
        assertEquals(app.current.getString(R.string.your_signature_recorded), toast());
        // The signed confirmation is the third record, after the two inserted above, and it
        // carries yesterday's date.
        JsonObject signed = app.server.store().all("attendances").get(2);
        assertEquals(yesterday, signed.get("attendancedate").getAsString());
        assertFalse(signed.get("signature").getAsString().isEmpty());
    }

    @Test
    public void d1_theSecondChildCheckedIsAlsoCheckedForAnOpenIncidentReport() throws Exception {
        kiosk();
        app.server.store().insert("injuryreports", json("{childid:'child2',child:'Leo Parent'}"));
        parentPin("3333");
        clickRow("attendance_rl", "Mia Parent");
        // Selecting Mia, who has no open report, shows no dialog.
        assertNull(dialog());
        clickRow("attendance_rl", "Leo Parent");
        // The report check runs for Leo even though he is the second child selected.
        assertTrue(text(dialog().getWindow().getDecorView()).contains(app.current.getString(R.string.unsigned_incident_report)));
    }

    @Test
    public void d1_visitorSignsInAndOutAndTheKioskMenuOpensThePublicScreens() throws Exception {
        kiosk("visitorsphoto");
        app.server.store().insert("regularvisitors", json("{name:'Rob Regular',address:'0411 111 111',company:'Cleaners',reason:'Weekly clean'}"));
        clickRow("attendance_mode_recycler_home", "Visitor Sign In");
        ((Spinner) app.find("signature_spinner_regular_visitors")).setSelection(1); // a regular visitor fills in the form
        // Idling the main looper runs the spinner's selection callback, which fills the form from
        // the regular visitor, including the reason "Weekly clean".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weekly clean", ((TextView) app.find("signature_edt_comment")).getText().toString());
        // The name is cleared while every other field is filled, so the refused submit below comes
        // down to the missing name.
        app.type("signature_edt_name", "").type("signature_edt_add", "0400 000 000").type("signature_edt_company", "Plumbing Co").type("signature_edt_comment", "Fix the tap");
        sign(app.find("attendance_signature_view"));
        submit();
        assertTrue(app.server.store().all("visitors").isEmpty()); // the name is required
        app.type("signature_edt_name", "Vera Visitor");
        // the centre takes visitors' photos: the camera (another app) leaves a 120 x 80 photo where the kiosk asked,
        // the crop screen makes it square, then the photo and the signature are uploaded
        shadowOf(kiosk.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The centre has the visitorsphoto feature, so once the name is filled in, pressing Sign
        // In starts the camera instead of submitting.
        app.find("signature_btn_sign_in").performClick();
        // Writes the photo the camera would leave: a 120 x 80 JPEG named image.jpg in the kiosk's
        // media folder.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new java.io.File(new app.auth.MediaUploader().getMediaDir(false, kiosk), "image.jpg"));
        // Delivering RESULT_OK for the camera's intent makes the kiosk open the uCrop screen.
        shadowOf(kiosk).receiveResult(shadowOf(kiosk).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        assertEquals(com.yalantis.ucrop.UCropActivity.class, app.settle().current.getClass());
        app.returnTo(kiosk);
        runServices();
        // The first pass drains the queue and then settles. A second pass runs any upload that was
        // started while those results were being delivered.
        runServices();
        assertEquals(app.current.getString(R.string.attendance_visitor_signed_in), toast());
        JsonObject visitor = app.server.store().all("visitors").get(0);
        assertEquals("Vera Visitor", visitor.get("name").getAsString());
        assertEquals("Fix the tap", visitor.get("reason").getAsString());
        assertFalse(visitor.get("signaturein").getAsString().isEmpty());
        String picture = visitor.get("visitorpicture").getAsString();
        java.awt.image.BufferedImage stored = javax.imageio.ImageIO.read(java.nio.file.Files.walk(kiosk.getFilesDir().toPath())
                .filter(f -> f.toString().endsWith("image/" + picture)).findFirst().get().toFile());
        // Cropping to a square keeps the shorter side, so the 120 x 80 photo is stored as 80 x 80.
        assertEquals("80 x 80", stored.getWidth() + " x " + stored.getHeight());

        clickRow("attendance_mode_recycler_home", "Visitor Sign Out");
        clickRow("attendance_rl", "Vera Visitor");
        sign(app.find("attendance_signature_view"));
        submit();
        assertEquals(app.current.getString(R.string.attendance_visitor_signed_out), toast());
        assertFalse(app.server.store().all("visitors").get(0).get("signatureout").getAsString().isEmpty());
        clickRow("attendance_mode_recycler_home", "Visitor Sign Out");
        // Vera was the only visitor and is now signed out, so the list is gone.
        assertNull(app.find("attendance_rl")); // no visitor left to sign out

        // the kiosk menu opens the centre's public screens
        for (String[] item : new String[][] {{"Curriculum Program", "CurriculumActivity"}, {"Documents", "DocumentActivity"},
                {"QIP", "QIPActivity"}, {"Waitlist", "WaitListActivity"}}) {
            // Each menu row opens the named screen. The loop then puts app.current back to the
            // kiosk before the next click.
            clickRow("attendance_mode_recycler_home", item[0]);
            assertEquals(item[1], app.current.getClass().getSimpleName());
            app.current = kiosk;
        }
    }

    @Test
    public void d1_staffPinGoesOnAndOffDutyIntoARoomAndSignsInAsResponsiblePerson() throws Exception {
        kiosk();
        clickRow("attendance_mode_recycler_home", "Centre In/Out");
        dialogPin("3333"); // the parent's PIN is no staff PIN
        assertEquals(app.current.getString(R.string.err_attendance_staff_check_in_fails), toast());
        // 2222 is Erin Educator's staff PIN (staff2), and the first use checks her into the
        // centre.
        dialogPin("2222"); // the dialog opens again
        assertEquals("Erin Educator: centre checkin", toast());
        assertTrue(app.server.store().find("users", "staff2").get("incentre").getAsBoolean());
        clickRow("attendance_mode_recycler_home", "Room Check In");
        // The room list in the dialog has no row-level listener, so clickRow clicks the room
        // layout. Koalas is room2.
        clickRow((RecyclerView) dialogView("dialog_attendance_recycler_view"), "Koalas");
        dialogPin("2222");
        assertEquals("Erin Educator: Koalas", toast());
        assertEquals("room2", app.server.store().find("users", "staff2").get("roomid").getAsString());
        assertEquals("signin", app.server.store().find("users", "staff2").get("status").getAsString());
        // Centre In/Out toggles, so a second use with the same PIN checks her out of the centre.
        clickRow("attendance_mode_recycler_home", "Centre In/Out");
        dialogPin("2222");
        assertEquals("Erin Educator: centre checkout", toast());
        assertFalse(app.server.store().find("users", "staff2").get("incentre").getAsBoolean());

        clickRow("attendance_mode_recycler_home", "Responsible Person");
        // OK stays disabled until the agreement box is ticked.
        assertFalse(dialogView("dialog_attendance_btn_ok").isEnabled()); // until the staff member agrees
        ((CheckBox) dialogView("centre_check_in_cb_agreement")).setChecked(true);
        sign(dialogView("centre_check_in_sv"));
        // 1111 is Alex Admin's PIN (staff1). With the agreement ticked and the form signed, it
        // puts Alex on duty and shows the name on the kiosk.
        dialogPin("1111");
        runServices();
        assertEquals(app.current.getString(R.string.now_on_duty), toast());
        assertTrue(app.server.store().find("users", "staff1").get("incentre").getAsBoolean());
        assertTrue(screen(), ((TextView) app.find("attendance_mode_tv_name_new")).getText().toString().startsWith("Alex Admin"));
    }

    @Test
    public void d1_leavingTheKioskNeedsAStaffPin() throws Exception {
        kiosk();
        // The PIN dialog opens only after three taps on the right toolbar button.
        for (int i = 0; i < 3; i++) app.find("toolbar_btn_right").performClick(); // three taps on the centre logo
        app.settle();
        assertEquals(app.current.getString(R.string.staff_enter_pin), ((TextView) dialogView("dialog_child_note_lb_title")).getText().toString());
        // A wrong PIN keeps the kiosk open, and the kiosk-mode preference stays on.
        dialogPin("9999");
        assertEquals(AttendanceModeActivity.class, app.current.getClass());
        assertTrue(AppPrefs.preferences.getBoolean("pref_is_attendance_mode_enabled", false));
        // A staff PIN leaves the kiosk for TeldaDexActivity and turns the preference off.
        dialogPin("1111"); // the dialog opens again
        assertEquals(TeldaDexActivity.class, app.current.getClass());
        assertFalse(AppPrefs.preferences.getBoolean("pref_is_attendance_mode_enabled", true));
    }
}

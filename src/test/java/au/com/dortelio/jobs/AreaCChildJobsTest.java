/*
 * Drives the app's child-profile screens under Robolectric against a local test server, signing in
 * as staff or as a parent, opening one child's profile and checking both what the screens show and
 * what reaches the server's store. Shared helpers form the path: openChild signs in and reaches
 * the profile, menu picks an item from the profile's more menu, pickPhoto hands a screen a photo,
 * runServices runs the upload services a screen queued, and screen and texts flatten visible text
 * into assertion messages. Tests keep the order act, settle, run services, then read the store,
 * because uploaded records only appear once their services have run.
 */
package au.com.dortelio.jobs;

import static au.com.dortelio.AppDriver.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.widget.EditText;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.auth.AppPrefs;
import app.auth.MediaUploader;
import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Area C: the child profile and the jobs done for one child, through the app's own screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaCChildJobsTest {
    /**
     * The staff account also decides, in openChild, whether a back step is needed and which menu
     * row leads to the child.
     */
    static final String STAFF = "admin@sunnydays.example", STAFF_PW = "admin123", PARENT = "parent@example.com", PARENT_PW = "parent123";

    /** The app keeps its preferences in a static across Robolectric's fresh applications: the next test starts signed out. */
    @After
    public void forgetPreferences() {
        AppPrefs.preferences = null;
        // Both fields are cleared, so neither the reading side nor the editing side still refers
        // to the previous test's application.
        AppPrefs.editor = null;
    }

    /** Signs in (the centre has the given features) and opens Mia's profile from the left menu (staff: her room, parents: the family). */
    static AppDriver openChild(String user, String pw, String... skus) throws Exception {
        // Each call builds a new driver with its own server store; c6 relies on this when it
        // copies the staff's record into the parent's store.
        AppDriver app = new AppDriver("stubs/server/data/centre.json");
        // Tests that reach an optional screen pass its feature name here, such as incidentreport
        // for the incident menu items.
        app.server.store().setCentrePackage("centre1", "Standard", skus);
        app.launch().signIn(user, pw);
        if (user.equals(STAFF)) app.back(); // the task list goes back to the timeline
        // Staff reach the child through their room's row, parents through the family account row.
        AreaCFamilyJobsTest.menuRows(app, user.equals(STAFF) ? "Joeys" : "Family Account", "Mia Parent");
        // Fails here, rather than in a later lookup, if the row tap opened some other screen.
        assertTrue(app.current instanceof ChildDetailActivity);
        return app;
    }

    /** Opens the profile's more menu and picks the item, as a tap on it would. */
    static AppDriver menu(AppDriver app, String itemIdName) throws Exception {
        app.click("child_detail_imv_more");
        // The latest popup is the one the click just showed, so the click must come first.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The id is resolved from its resource name at run time; findItem returns null when the
        // item is absent, and the assertion then reports which name failed.
        MenuItem item = popup.getMenu().findItem(app.current.getResources().getIdentifier(itemIdName, "id", app.current.getPackageName()));
        assertNotNull(itemIdName, item);
        // The listener is called directly, as a tap on the item would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        // Settling lets any activity or dialog the item started come up before the caller looks at
        // it.
        return app.settle();
    }

    /**
     * Walks the view tree depth first and appends each visible TextView's text followed by a bar,
     * so two visible labels A and B inside one layout give "A|B|". EditText is a TextView, so
     * typed text is included.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown is false when the view or any ancestor is hidden, so a whole hidden branch adds
        // nothing.
        if (!v.isShown()) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static String screen(AppDriver app) {
        // Prefixed with the screen's class name; tests pass this string as the assertion message,
        // so a failure prints everything that was on screen.
        return app.current.getClass().getSimpleName() + ": " + texts(app.current.getWindow().getDecorView());
    }

    @Test
    public void c1StaffMarksChildAttendingWritesANoteAndChangesThePhoto() throws Exception {
        AppDriver app = openChild(STAFF, STAFF_PW);
        // Checks the profile header shows the child's name next to the date held in the data file.
        assertTrue(screen(app), screen(app).contains("Mia Parent|Mar 04, 2021"));
        app.click("check_detail_imv_add");
        assertEquals("Mia Parent has been added to the attendance list.", ShadowToast.getTextOfLatestToast());
        // The attendance record carries the signed-in staff member's id, and the child is then
        // flagged as in the centre.
        assertEquals("staff1", app.server.store().all("attendances").get(0).get("staffid").getAsString());
        assertTrue(app.server.store().find("children", "child1").get("incentre").getAsBoolean());

        // the room's staff record Mia's lunch and morning sunscreen (the afternoon's not yet), a sleep check, a nappy change, sunscreen and a temperature check today
        String now = "{$date:" + System.currentTimeMillis() + "}";
        // Each row pairs a collection with extra fields; only lunch and morning sunscreen go into
        // the daily information, so their ticks show and the others stay hidden.
        for (String[] r : new String[][] {{"dailyinformation", "lunch1:'yes',sunscreenam:'yes'"}, {"sleepchecks", "position:'Sleep',username:'Ann Admin',timestamp:" + now},
                {"nappychanges", "changetype:'Wet',changeby:'Ann Admin',timestamp:" + now},
                {"sunscreen", "staff:'Ann Admin',appliedtime:" + now}, {"temperature", "staff:'Ann Admin',temperature:'36.8',temperaturetime:" + now}}) {
            // Every record gets the child's id and today's date added, so all five belong on
            // today's page.
            app.server.store().insert(r[0], json("{childid:'child1',dateadded:" + now + "," + r[1] + "}"));
        }
        menu(app, "child_detail_more_note");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_child_note_edt)).setText("Mia ate well today");
        // The dialog's OK button sends the note; settle lets the save and the reload finish before
        // the store is read.
        dialog.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        app.settle();
        assertEquals("Mia ate well today", app.server.store().all("notes").get(0).get("notes").getAsString());
        assertTrue(screen(app), screen(app).contains("Mia ate well today"));
        // the day's page, reloaded with the note, shows the lunch and still draws the sections below it
        View day = dayPage(app, 0);
        assertTrue(day.findViewById(R.id.child_detail_imv_lunch1).isShown());
        assertNotNull("a tick is drawn", ((android.widget.ImageView) day.findViewById(R.id.child_detail_imv_lunch1)).getDrawable());
        assertTrue(day.findViewById(R.id.child_detail_imv_sun_am).isShown());
        assertTrue("no tick for what was not recorded", !day.findViewById(R.id.child_detail_imv_sun_pm).isShown() && !day.findViewById(R.id.child_detail_imv_breakfast).isShown());
        // One record was inserted for each of the four timed lists, so each must hold exactly one
        // row.
        for (int list : new int[] {R.id.child_detail_ll_sleep_list, R.id.child_detail_ll_sytalio_list, R.id.child_detail_ll_sunscreen_list, R.id.child_detail_ll_temperature_list}) {
            assertEquals(app.current.getResources().getResourceEntryName(list), 1, ((ViewGroup) day.findViewById(list)).getChildCount());
        }
        assertTrue("Mia is attending: no add button", !day.findViewById(R.id.check_detail_imv_add).isShown());
        // The sign-in value begins with the name of the staff member who recorded the attendance,
        // then an opening bracket.
        assertTrue(screen(app), texts(day.findViewById(R.id.child_detail_tv_sign_in_value)).startsWith("Alex Admin ("));
        // Tomorrow's page exists but has no daily information, so its sunscreen section stays
        // hidden.
        assertTrue("tomorrow has no day's information yet", !dayPage(app, 1).findViewById(R.id.child_detail_ll_sun_am).isShown());

        // a new photo: the camera (another app) leaves a 120 x 80 photo where the app asked, the crop screen makes it square
        Activity screen = app.current;
        // Granting both permissions first keeps the edit action from stopping at a permission
        // request.
        shadowOf(screen.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        app.click("child_detail_btn_edit");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_options_tv_camera).performClick();
        // The photo is written before the result is sent, in the media folder the app reads the
        // camera's picture from.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg",
                new File(new MediaUploader().getMediaDir(false, screen), "image.jpg"));
        // The result carries no data, so the app has to find the photo at the path it asked for.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(com.yalantis.ucrop.UCropActivity.class, app.settle().current.getClass());
        // Returning from the crop screen brings the square image back to the profile; the upload
        // then happens only inside runServices.
        runServices(app.returnTo(screen));
        assertEquals("sunnydays/children/child1.jpg", app.server.store().find("children", "child1").get("picture").getAsString());
        java.awt.image.BufferedImage stored = javax.imageio.ImageIO.read(Files.walk(screen.getFilesDir().toPath())
                .filter(f -> f.endsWith("image/sunnydays/children/child1.jpg")).findFirst().get().toFile());
        // The crop is square at the shorter side, so 120 by 80 becomes 80 by 80.
        assertEquals("80 x 80", stored.getWidth() + " x " + stored.getHeight());

        // the centre stops showing sunscreen: from the app's next start Mia's day has no sunscreen rows
        app.server.store().find("centres", "centre1").addProperty("showsunscreen", false);
        // The centre's settings are read again on the next launch, so the change only shows after
        // relaunching and reopening the child.
        AreaCFamilyJobsTest.menuRows(app.launch(), "Joeys", "Mia Parent");
        day = dayPage(app, 0);
        assertTrue(!day.findViewById(R.id.child_detail_ll_sun_am).isShown() && !day.findViewById(R.id.child_detail_ll_sun_pm).isShown());
    }

    /** The shown profile's page of the day this many days from today. */
    static View dayPage(AppDriver app, int offset) {
        Fragment profile = ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.child_detail_holder);
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(day(offset)));
        return profile.getChildFragmentManager().getFragments().stream()
                .filter(f -> date.equals(f.requireArguments().getString("detail_child_date"))).findFirst().get().requireView();
    }

    /** Runs the upload services the screen started (Firebase Storage stand-in), then lets the answers arrive. */
    static AppDriver runServices(AppDriver app) throws Exception {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Intents without a component are skipped rather than built.
            if (i.getComponent() == null) continue; // services of the libraries (push, analytics)
            // Each service is built from the class its intent names and handed that intent, then
            // settle lets its answer reach the screen.
            Robolectric.buildIntentService(Class.forName(i.getComponent().getClassName()).asSubclass(IntentService.class), i).create().startCommand(0, 1);
            app.settle();
        }
        return app;
    }

    /** A photo the camera screen hands back (its intent_injury_media list). */
    static ArrayList<MediaEntity> photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        MediaEntity media = new MediaEntity();
        media.setData(file.getPath());
        media.setThumbnail(Uri.fromFile(file).toString());
        media.setMediaType("image");
        ArrayList<MediaEntity> list = new ArrayList<>();
        list.add(media);
        return list;
    }

    /** Hands the screen a photo as the camera screen returns it (request 108). */
    static void pickPhoto(AppDriver app) throws Exception {
        // Reflection reaches onActivityResult, which the activity declares as protected, on
        // whatever screen is current.
        app.current.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class)
                .invoke(app.current, 108, Activity.RESULT_OK, new Intent().putExtra("intent_injury_media", photo()));
        app.settle();
    }

    static JsonObject json(String text) {
        // The lenient parse lets tests write single-quoted strings and unquoted keys.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static long day(int offset) {
        // The long literal makes the product a long; day(-2) is now minus 172,800,000 ms.
        return System.currentTimeMillis() + offset * 86400000L;
    }

    @Test
    public void c2ParentSeesChildGoalsAndOpensTheirPosts() throws Exception {
        AppDriver app = openChild(PARENT, PARENT_PW);
        // insert returns the new record's id, which the post filter below is built from.
        String id = app.server.store().insert("goals", json("{childid:'child1',child:'Mia Parent',goal1:'Use a *spoon*',goal1completed:true,"
                + "startdate:'2026-11-01',enddate:'2026-12-20',status:'In Progress'}"));
        menu(app, "item_menu_child_goals");
        // The goal is stored with asterisks around one word and shown without them.
        assertTrue(screen(app), screen(app).contains("Use a spoon|"));
        assertTrue(screen(app), screen(app).contains("In Progress"));
        app.click("child_goal_tv_view_post");
        assertEquals("MainActivity", app.current.getClass().getSimpleName());
        // Viewing posts opens the main timeline with a filter made of "goal_" and the goal's id.
        assertEquals("goal_" + id, app.current.getIntent().getStringExtra("intent_timeline_filter"));
    }

    @Test
    public void c3ParentReadsDevelopmentalSummary() throws Exception {
        // The feature name turns on the developmental summary item in the more menu.
        AppDriver app = openChild(PARENT, PARENT_PW, "branotor");
        app.server.store().insert("branotor", json("{childid:'child1',childname:'Mia Parent',period:'Term 4',summarydate:'2026-12-01',"
                + "staff:'Alex Admin',age:'5 years',room:'Joeys',dateadded:{$date:" + day(-1) + "},experiences:'Loves painting',"
                + "note1:'',note2:'',note3:'',note4:'',note5:''}"));
        menu(app, "child_detail_more_dev_sum");
        RecyclerView list = (RecyclerView) app.find("dev_summary_recycler_view");
        // The list shows the period followed by the year taken from summarydate.
        assertTrue(screen(app), screen(app).contains("Term 4 2026|"));
        list.getChildAt(0).performClick();
        app.settle();
        assertEquals("BranoTorDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(screen(app), screen(app).contains("Loves painting"));
    }

    @Test
    public void c4ParentUploadsAChildDocumentAndSeesIt() throws Exception {
        AppDriver app = openChild(PARENT, PARENT_PW);
        menu(app, "item_menu_child_docs");
        // The toolbar's right button first opens the upload screen, and on that screen sends the
        // document.
        app.click("toolbar_btn_right");
        assertEquals("UploadChildDocumentActivity", app.current.getClass().getSimpleName());
        app.type("upload_child_document_tv_title", "Birth certificate");
        pickPhoto(app);
        app.click("toolbar_btn_right");
        runServices(app);
        JsonObject doc = app.server.store().all("childdocuments").get(0);
        assertEquals("Birth certificate", doc.get("title").getAsString());
        assertTrue(doc.get("mediaurl").getAsString().endsWith(".jpg"));
        assertEquals("Document uploaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("child1", doc.get("childid").getAsString());
    }

    @Test
    public void c5ParentUploadsAnImmunisationRecord() throws Exception {
        AppDriver app = openChild(PARENT, PARENT_PW);
        menu(app, "item_menu_belvelix");
        ((android.widget.Spinner) app.find("belvelix_spn_time")).setSelection(2);
        pickPhoto(app);
        app.click("toolbar_btn_right");
        runServices(app);
        JsonObject rec = app.server.store().all("belvelix").get(0);
        assertEquals("2 months", rec.get("vaccinationtype").getAsString());
        assertEquals("Mia Parent", rec.get("name").getAsString());
        assertTrue(rec.get("mediaurl").getAsString().endsWith(".jpg"));
    }

    @Test
    public void c6StaffRecordsMedicationAndTheParentSignsIt() throws Exception {
        AppDriver app = openChild(STAFF, STAFF_PW, "medicationreport");
        menu(app, "item_menu_child_create_medical");
        app.type("medication_edt_name", "Panadol");
        app.type("medication_edt_reason", "Fever");
        app.type("medication_edt_dosage_administered", "5ml");
        app.type("medication_edt_method", "Oral");
        app.click("toolbar_btn_right");
        runServices(app);
        JsonObject rec = app.server.store().all("medications").get(0);
        assertEquals("Panadol", rec.get("medicationname").getAsString());
        // A second driver signed in as the parent, with its own store, so the staff's record is
        // inserted into it.
        AppDriver parent = openChild(PARENT, PARENT_PW, "medicationreport");
        String id = parent.server.store().insert("medications", rec);
        menu(parent, "item_menu_child_medical");
        // sign draws on the signature view so the form has a parent signature to upload.
        sign(parent.find("medication_detail_sv_parent"));
        parent.click("toolbar_btn_right");
        runServices(parent);
        // The record printed as the message shows which fields were saved when the check fails.
        assertTrue(parent.server.store().find("medications", id).toString(), parent.server.store().find("medications", id).has("parentsignature"));
    }

    @Test
    public void c7ParentSeesAttendanceHistoryAndSignsADay() throws Exception {
        AppDriver app = openChild(PARENT, PARENT_PW);
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        // The attendance falls two days ago, so it is listed as a previous attendance.
        app.server.store().insert("attendances", json("{childid:'child1',child:'Mia Parent',attendancedate:'" + f.format(new java.util.Date(day(-2)))
                + "',attending:true,roomid:'room1',room:'Joeys'}"));
        menu(app, "item_menu_upcoming_days");
        assertEquals(1, ((RecyclerView) app.find("upcoming_days_recycler_view")).getAdapter().getItemCount());
        assertTrue(screen(app), screen(app).contains("Previous Attendance|") && screen(app).contains("|Joeys|"));
        ((RecyclerView) app.find("upcoming_days_recycler_view")).getChildAt(0).findViewById(R.id.item_upcoming_view_front).performClick();
        app.settle();
        ((android.widget.CheckBox) app.find("item_upcoming_days_cb_agreement")).setChecked(true);
        sign(app.find("item_upcoming_days_sv"));
        app.click("item_upcoming_days_btn_submit");
        runServices(app);
        // The signed day is read as the second attendance record, after the one inserted above.
        JsonObject signed = app.server.store().all("attendances").get(1);
        assertTrue(signed.toString(), signed.get("signature").getAsString().endsWith(".jpg"));
        assertEquals("child1", signed.get("childid").getAsString());
    }

    @Test
    public void c8ParentReadsAndAcknowledgesAnIncidentReport() throws Exception {
        AppDriver app = openChild(PARENT, PARENT_PW, "incidentreport");
        // The report is given a fixed id so the same record can be found after the parent
        // acknowledges it.
        app.server.store().insert("injuryreports", json("{_id:'inj1',childid:'child1',ChildId:'child1',Child:'Mia Parent',StaffName:'Alex Admin',"
                + "IncidentDate:'2026-12-10 10:00',Location:'Sandpit',GeneralActivity:'Digging',InjuryTrauma:'Fell over',dateadded:{$date:" + day(-1) + "}}"));
        menu(app, "child_detail_more_view_incident_report");
        ((RecyclerView) app.find("parent_incident_reports_rv")).getChildAt(0).performClick();
        app.settle();
        assertEquals("InjuryDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(screen(app), screen(app).contains("Sandpit"));
        app.type("injury_detail_edt_parent", "Pat Parent");
        app.type("injury_detail_edt_parent_date", "2026-12-11 09:00");
        ((android.widget.CheckBox) app.find("injury_detail_selector_parent_ack")).setChecked(true);
        sign(app.find("injury_detail_parental_sign"));
        app.click("toolbar_btn_right");
        runServices(app);
        // The acknowledgement is written into the existing report, read back by its id.
        JsonObject rec = app.server.store().find("injuryreports", "inj1");
        assertTrue(rec.toString(), rec.get("parentsignature").getAsString().endsWith(".jpg"));
        assertEquals("Pat Parent", rec.get("parentname").getAsString());
    }

    @Test
    public void c9StaffWritesAnIncidentReport() throws Exception {
        AppDriver app = openChild(STAFF, STAFF_PW, "incidentreport");
        menu(app, "child_detail_more_create_report");
        assertEquals("InjuryReportActivity", app.current.getClass().getSimpleName());
        String[][] fields = {{"incident_date", "2026-12-11 10:00"}, {"incident_loc", "Sandpit"}, {"incident_activity", "Digging"},
            {"incident_cause", "Fell over"}, {"incident_surrounding", "Wet sand"}, {"incident_missing", "None"}, {"incident_removed", "None"},
            {"action_detail", "Ice pack"}, {"action_medical_step", "Observed"}, {"noti_director", "Alex Admin"}, {"noti_director_date", "2026-12-11 10:30"},
            {"witness_name", "Eddie Educator"}};
        // Each field's view id is the common prefix plus the field's short name.
        for (String[] f : fields) app.type("injury_report_edt_" + f[0], f[1]);
        sign(app.find("injury_report_staff_sign"));
        sign(app.find("injury_report_witness_sign"));
        // The toolbar filter button sends the report; the confirmation dialog's positive button
        // then saves it.
        app.click("toolbar_btn_filter");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        runServices(app);
        JsonObject rec = app.server.store().all("injuryreports").get(0);
        assertEquals("Sandpit", rec.get("location").getAsString());
        assertEquals("child1", rec.get("childid").getAsString());
        assertTrue(rec.get("witnesssignature").getAsString().endsWith(".jpg"));
    }

    @Test
    public void incidentReportNeedsItsRequiredFieldsAndSignatures() throws Exception {
        AppDriver app = openChild(STAFF, STAFF_PW, "incidentreport");
        menu(app, "child_detail_more_create_report");
        app.click("toolbar_btn_filter");
        // With empty required fields the send stops before any toast appears.
        assertNull(ShadowToast.getTextOfLatestToast()); // an empty required field stops the send
        // action_detail is left out of this list, so it is not needed to get past the field check.
        String[] required = {"incident_date", "incident_loc", "incident_activity", "incident_cause", "incident_surrounding", "incident_missing",
            "incident_removed", "action_medical_step", "noti_director", "noti_director_date", "witness_name"};
        for (String f : required) app.type("injury_report_edt_" + f, "x");
        app.click("toolbar_btn_filter");
        // With every required field filled, the missing signatures are reported next and nothing
        // is sent.
        assertEquals("Please sign before submitting.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.store().all("injuryreports").isEmpty());
    }
}

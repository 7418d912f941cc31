package au.com.dortelio.jobs;

import static au.com.dortelio.AppDriver.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.AppPrefs;

import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.casualbooking.NorroTiaActivity;
import au.com.dortelio.ui.casualdetail.CasualDetailActivity;
import au.com.dortelio.ui.view.DayAvailabilityView;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity;
import au.com.dortelio.ui.parentsignchildrenin.ParentSignChildrenInActivity;
import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area C family jobs C10-C18: private notes, absence, handover, casual days, excursions, re-enrolment, invites, CCS, parent sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaCFamilyJobsTest {
    /**
     * Shared seed data; every test starts a fresh AppDriver from it.
     */
    private static final String DATA = "stubs/server/data/centre.json";

    /** The app keeps its preferences in a static field; the next test class starts from a fresh application. */
    @After
    public void forgetPreferences() {
        AppPrefs.preferences = null;
    }

    /** Runs the services the app started (uploads), as Android would, then settles. */
    private static void runServices(AppDriver app) throws Exception {
        // Drains the queue of started services until it is empty, so a service that starts another
        // one in turn also gets run; intents without an explicit component can't be mapped to a
        // class and are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // asSubclass makes a component that isn't a Service fail here with a
            // ClassCastException rather than later; startCommand passes flags 0 and start id 1.
            if (i.getComponent() != null) Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
        }
        app.settle();
    }

    /** Presses the shown dialog's OK button. */
    private static void confirmDialog(AppDriver app) throws Exception {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The screens show either an AppCompat or a framework AlertDialog, and the two share no
        // button API. With no dialog shown, or a dialog of another kind, this throws instead of
        // silently pressing nothing.
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private static AppDriver premium(String email, String password, String... skus) throws Exception {
        AppDriver app = new AppDriver(DATA);
        // Set on the server store before launch and sign-in, so the package and its skus are in
        // place before the app first talks to the server.
        app.server.store().setCentrePackage("centre1", "Premium", skus);
        return app.launch().signIn(email, password);
    }

    /** Opens the left menu from the timeline and clicks, one after the other, its rows showing these texts (a group, then its row). */
    static void menuRows(AppDriver app, String... texts) throws Exception {
        app.click("toolbar_btn_left");
        // Each text must be on a row visible at that moment: the group row opens the rows under
        // it.
        for (String text : texts) app.tapRow("menu_recycler_view", text);
    }

    /** C10: staff (Premium centre) open a child's private notes from the child's menu extras, add one, and the list shows it. */
    @Test
    public void privateNoteAdded() throws Exception {
        AppDriver app = premium("admin@sunnydays.example", "admin123").back(); // the task list goes back to the timeline
        menuRows(app, "Joeys", "Mia Parent");
        AreaCChildJobsTest.menu(app, "child_detail_more_note_private");
        assertTrue(app.current instanceof PrivateNoteActivity);
        app.click("toolbar_btn_right");
        assertTrue(app.current instanceof AddPrivateNoteActivity);
        app.type("add_private_note_edt_text", "Tired after a late night");
        app.click("toolbar_btn_right");
        runServices(app);
        assertTrue(app.current.isFinishing());
        // Each test builds its own AppDriver from the same data, so this collection holds only
        // what the test itself sent and get(0) is the new record.
        JsonObject note = app.server.store().all("privatenotes").get(0);
        assertEquals("child1", note.get("childid").getAsString());
        assertEquals("Tired after a late night", note.get("notes").getAsString());
        app.back().back(); // to the child's profile
        AreaCChildJobsTest.menu(app, "child_detail_more_note_private");
        // One item: the note just added, read back from the server.
        RecyclerView notes = (RecyclerView) app.find("private_note_recycler_view");
        assertEquals(1, notes.getAdapter().getItemCount());
    }

    /** C11: a parent reports that a child will not attend today, signs, and the stand-in holds the non-attendance. */
    @Test
    public void childAbsenceReported() throws Exception {
        AppDriver app = new AppDriver(DATA).launch().signIn("parent@example.com", "parent123");
        app.click("main_bottom_btn_center").click("main_popup_non_attending");
        assertTrue(app.current instanceof QuasaDexActivity);
        app.click("not_attendance_ll_date"); // tomorrow and the day after instead of today
        com.prolificinteractive.materialcalendarview.MaterialCalendarView days = ShadowDialog.getLatestDialog().findViewById(au.com.dortelio.kindalin.R.id.calendarView);
        // Today starts out selected; it is cleared so that only the two later days are reported.
        days.setDateSelected(com.prolificinteractive.materialcalendarview.CalendarDay.today(), false);
        days.setDateSelected(com.prolificinteractive.materialcalendarview.CalendarDay.from(org.threeten.bp.LocalDate.now().plusDays(1)), true);
        days.setDateSelected(com.prolificinteractive.materialcalendarview.CalendarDay.from(org.threeten.bp.LocalDate.now().plusDays(2)), true);
        confirmDialog(app);
        app.type("not_attendance_edt_comment", "Has a cold");
        sign(app.find("not_attendance_signature_view"));
        app.click("toolbar_btn_right");
        runServices(app);
        JsonObject absence = app.server.store().all("nonattendances").get(0);
        assertEquals("child1", absence.get("childid").getAsString());
        assertEquals("Has a cold", absence.get("comments").getAsString());
        assertTrue(app.current.isFinishing());
        menuRows(app.back(), "Family Account", "Mia Parent"); // the pages of both days say she will not attend, today's doesn't
        // Page 0 is today and pages 1 and 2 are the following days, the two dates selected in the
        // calendar above.
        for (int day = 1; day <= 2; day++) assertEquals("Did not attend (Pat Parent)", ((android.widget.TextView) AreaCChildJobsTest.dayPage(app, day).findViewById(au.com.dortelio.kindalin.R.id.child_detail_tv_not_attend)).getText().toString());
        assertTrue(AreaCChildJobsTest.dayPage(app, 0).findViewById(au.com.dortelio.kindalin.R.id.child_detail_ll_not_attend).getVisibility() != android.view.View.VISIBLE);
    }

    /** C12: a parent hands over the morning (woke time, breakfast, notes) and staff can read it in the stand-in. */
    @Test
    public void morningHandoverSent() throws Exception {
        AppDriver app = premium("parent@example.com", "parent123", "handover");
        app.click("main_bottom_btn_center").click("main_popup_hand_over");
        assertTrue(app.current instanceof HandOverActivity);
        assertEquals(2, ((android.widget.Spinner) app.find("report_list_spn_room")).getCount()); // Mia and Leo, not Noah
        app.type("handover_edt_breakfast", "Toast");
        app.type("handover_edt_comment", "Slept badly");
        app.click("toolbar_btn_right");
        JsonObject handover = app.server.store().all("handovers").get(0);
        assertEquals("child1", handover.get("childid").getAsString());
        assertEquals("Slept badly", handover.get("additionalcomments").getAsString());
        assertTrue(app.current.isFinishing());
    }

    /** C14: a parent signs the permission for an excursion and the excursion then holds the signature. */
    @Test
    public void excursionPermissionSigned() throws Exception {
        AppDriver app = new AppDriver(DATA);
        // Premium with no skus, unlike the tests that enable one feature.
        app.server.store().setCentrePackage("centre1", "Premium");
        JsonObject trip = new JsonObject();
        trip.addProperty("centreid", "centre1");
        trip.addProperty("excursiontitle", "Zoo visit");
        trip.addProperty("description", "A day at the zoo");
        trip.addProperty("excursiondate", "2026-12-20");
        String id = app.server.store().insert("excursions", trip);
        app.launch().signIn("parent@example.com", "parent123");
        menuRows(app, "Forms", "Zoo visit");
        assertEquals("Zoo visit", ((android.widget.TextView) app.find("excursion_tv_title")).getText().toString());
        app.type("excursion_edt_child_name", "Mia Parent");
        sign(app.find("excursion_signature_view_parent"));
        app.click("excursion_btn_submit");
        runServices(app);
        JsonObject signed = app.server.store().find("excursions", id);
        assertEquals("parent1", signed.get("parentid").getAsString());
        assertEquals("Permission submitted.", ShadowToast.getTextOfLatestToast());
        // Once the permission is submitted the submit button is hidden, so it can't be sent twice.
        assertEquals(View.GONE, app.current.findViewById(au.com.dortelio.kindalin.R.id.excursion_btn_submit).getVisibility());
    }

    /** C16: a parent invites a family member and the stand-in holds the invitation. */
    @Test
    public void familyMemberInvited() throws Exception {
        AppDriver app = new AppDriver(DATA).launch().signIn("parent@example.com", "parent123");
        menuRows(app, "Family Account", "Invite Family Members");
        assertTrue(app.current instanceof InviteMembersActivity);
        app.type("invite_members_edt_first_name", "Gran");
        app.type("invite_members_edt_surname", "Parent");
        app.type("invite_members_edt_email", "gran@example.com");
        app.click("toolbar_btn_right");
        JsonObject invite = app.server.store().all("invites").get(0);
        assertEquals("gran@example.com", invite.get("email").getAsString());
        assertTrue(app.current.isFinishing());
    }

    /** C15: a parent picks a child for next year's re-enrolment, says care is not required, and the request is held. */
    @Test
    public void reEnrolmentSent() throws Exception {
        AppDriver app = new AppDriver(DATA).launch().signIn("parent@example.com", "parent123");
        // The row's label follows the device clock's next year; in 2025 it reads "Re-enrol for
        // 2026".
        menuRows(app, "Centre", "Re-enrol for " + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        app.click("re_enrolment_imv_select_child");
        assertEquals(2, ((WelteRexActivity) app.current).mChildPopup.getListView().getCount()); // Mia and Leo, not Noah
        ((WelteRexActivity) app.current).mChildPopup.performItemClick(0);
        app.click("re_enrolment_cb_do_not_require");
        app.type("re_enrolment_edt_reason", "Starting school");
        app.click("re_enrolment_btn_submit");
        JsonObject request = app.server.store().all("welterex").get(0);
        assertEquals("Mia", request.get("firstname").getAsString());
        assertEquals("Starting school", request.get("reason").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** C13: a parent books a casual day where the room has a vacancy, sees it in the booking details and cancels it. */
    @Test
    public void casualDayBookedAndCancelled() throws Exception {
        AppDriver app = premium("parent@example.com", "parent123", "casualbookings");
        // tomorrow: the screen shows the week from Monday, which on a Sunday is the next one
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        // Gson parses leniently, so unquoted keys and single quotes are accepted. attendancedate
        // has to match the string compared with each day below.
        JsonObject vacancy = new Gson().fromJson("{centreid:'centre1', roomid:'room1', fee:80, norrotia:{attendancedate:'" + tomorrow + "', roomname:'Joeys'}}", JsonObject.class);
        app.server.store().insert("vacancies", vacancy);
        app.click("main_bottom_btn_center").click("main_popup_casual_booking");
        assertTrue(app.current instanceof NorroTiaActivity);
        android.view.ViewGroup days = (android.view.ViewGroup) app.find("casual_booking_ll_days");
        for (int i = 0; i < days.getChildCount(); i++) {
            DayAvailabilityView day = (DayAvailabilityView) days.getChildAt(i);
            // Only the day whose date equals tomorrow is clicked. If the shown week lacks it,
            // nothing is booked and the bookings lookup below fails on an empty list.
            if (tomorrow.equals(day.getDayAvailability().getAttendanceDate())) day.performClick();
        }
        app.click("casual_booking_btn_submit");
        JsonObject booking = app.server.store().all("bookings").get(0);
        assertEquals("child1", booking.get("childid").getAsString());
        assertEquals("booked", booking.get("status").getAsString());
        assertEquals(app.current.getString(au.com.dortelio.kindalin.R.string.casual_booked), ShadowToast.getTextOfLatestToast());
        app.click("toolbar_btn_right");
        assertTrue(app.current instanceof CasualDetailActivity);
        RecyclerView list = (RecyclerView) app.find("casual_detail_recycler_view");
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(au.com.dortelio.kindalin.R.id.item_casual_view_back).performClick();
        app.settle();
        // Cancelling deletes the booking record instead of only changing its status.
        assertTrue(app.server.store().all("bookings").isEmpty());
    }

    /** C18: a parent's own children are listed, each with its room; the parent signs Mia in from the phone (sunscreen
     *  applied, signature), and on reopening Mia's row names who signed her in and offers Sign Out; signing Leo in
     *  together with Mia, who is already in, is refused. */
    @Test
    public void parentSignsChildIn() throws Exception {
        AppDriver app = premium("parent@example.com", "parent123", "devicesigninout");
        app.click("main_bottom_btn_center").click("main_popup_sign_in_out");
        assertTrue(app.current instanceof ParentSignChildrenInActivity);
        assertEquals(2, ((RecyclerView) app.find("parent_attendance_rl")).getAdapter().getItemCount());
        // The row found by the child's name and the row found by the room name must be the same
        // view, which shows the room on the child's own row.
        assertTrue(app.rowWith("parent_attendance_rl", "Mia Parent") == app.rowWith("parent_attendance_rl", "Joeys"));
        app.tapRow("parent_attendance_rl", "Mia Parent");
        app.click("parent_attendance_cb_sunscreen");
        sign(app.find("parent_attendance_signature_view"));
        app.click("parent_signature_btn_sign_in");
        runServices(app);
        JsonObject day = app.server.store().all("attendances").get(0);
        assertEquals("child1", day.get("childid").getAsString());
        assertTrue(day.get("sunscreen").getAsBoolean());
        assertEquals("parent1", day.get("signinparentid").getAsString());
        assertTrue(app.current.isFinishing());
        app.back().click("main_bottom_btn_center").click("main_popup_sign_in_out"); // opened again: Mia is signed in, to be signed out
        assertEquals(2, ((RecyclerView) app.find("parent_attendance_rl")).getAdapter().getItemCount());
        String signedIn = ((android.widget.TextView) app.rowWith("parent_attendance_rl", "Mia Parent").findViewById(au.com.dortelio.kindalin.R.id.item_attendance_mode_parent)).getText().toString();
        // The message shows the actual text on failure; only the name and the opening bracket are
        // fixed.
        assertTrue(signedIn, signedIn.startsWith("Pat Parent ("));
        app.tapRow("parent_attendance_rl", "Mia Parent");
        assertEquals("Sign Out", ((android.widget.TextView) app.find("parent_signature_btn_sign_in")).getText().toString());
        // Tapping a second child adds Leo to the selection, so Mia, who is already signed in, goes
        // along with him.
        app.tapRow("parent_attendance_rl", "Leo Parent"); // Leo is out: the two are signed in together
        sign(app.find("parent_attendance_signature_view"));
        app.click("parent_signature_btn_sign_in");
        runServices(app);
        assertEquals(app.current.getString(au.com.dortelio.kindalin.R.string.attendance_already_singed_in), ShadowToast.getTextOfLatestToast());
        // The refusal sends nothing: the only attendance record is still Mia's sign-in.
        assertEquals(1, app.server.store().all("attendances").size());
        app.back().click("main_bottom_btn_center").click("main_popup_sign_in_out");
        app.tapRow("parent_attendance_rl", "Mia Parent");
        sign(app.find("parent_attendance_signature_view"));
        app.click("parent_signature_btn_sign_in");
        runServices(app);
        // Checked on the object fetched after sign-in; this only passes if the store hands back
        // its stored object rather than a copy.
        assertEquals("parent1", day.get("signoutparentid").getAsString());
        menuRows(app.back(), "Family Account", "Mia Parent"); // her day's page names who signed her in and out
        android.view.View page = AreaCChildJobsTest.dayPage(app, 0);
        for (int row : new int[] {au.com.dortelio.kindalin.R.id.child_detail_tv_sign_in_value, au.com.dortelio.kindalin.R.id.child_detail_tv_sign_out_value}) {
            assertTrue(((android.widget.TextView) page.findViewById(row)).getText().toString().startsWith("Pat Parent ("));
        }
    }

    /** C11 and C14 rest on the signature: without one, nothing is sent and the parent is told to sign. */
    @Test
    public void signatureRequired() throws Exception {
        AppDriver app = premium("parent@example.com", "parent123");
        String must = app.current.getString(au.com.dortelio.kindalin.R.string.must_sign_signature);
        app.click("main_bottom_btn_center").click("main_popup_non_attending");
        app.click("toolbar_btn_right");
        assertEquals(must, ShadowToast.getTextOfLatestToast());
        JsonObject trip = new Gson().fromJson("{centreid:'centre1', excursiontitle:'Zoo visit', description:'Zoo', excursiondate:'2026-12-20'}", JsonObject.class);
        String id = app.server.store().insert("excursions", trip);
        app.back(); // the timeline's left menu loads again
        menuRows(app, "Forms", "Zoo visit");
        app.type("excursion_edt_child_name", "Mia Parent");
        // The non-attendance toast above has the same text, so without this reset the next
        // assertion would pass even if the excursion showed no toast.
        ShadowToast.reset();
        app.click("excursion_btn_submit");
        assertEquals(must, ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.store().all("nonattendances").isEmpty());
        // A signed permission sets parentid on the excursion, as in the excursion test, so its
        // absence shows nothing was sent.
        assertTrue(!app.server.store().find("excursions", id).has("parentid"));
    }

    /** C13: a day without a vacancy can't be booked; asking to be alerted puts the child on that day's waiting list. */
    @Test
    public void casualDayWithoutVacancyWaitlisted() throws Exception {
        AppDriver app = premium("parent@example.com", "parent123", "casualbookings");
        app.click("main_bottom_btn_center").click("main_popup_casual_booking");
        assertTrue(app.current instanceof NorroTiaActivity);
        android.view.ViewGroup days = (android.view.ViewGroup) app.find("casual_booking_ll_days");
        // No vacancy is inserted in this test, so the week's last day has none and must be shown
        // disabled.
        DayAvailabilityView day = (DayAvailabilityView) days.getChildAt(days.getChildCount() - 1);
        assertTrue(!day.isEnabled());
        day.findViewById(au.com.dortelio.kindalin.R.id.item_day_imv_notification).performClick();
        confirmDialog(app);
        JsonObject waiting = app.server.store().all("waitlist").get(0);
        assertEquals("child1", waiting.get("childid").getAsString());
        // The waiting-list entry carries the date of the day whose alert was tapped.
        assertEquals(day.getDayAvailability().getAttendanceDate(), waiting.get("attendancedate").getAsString());
        assertTrue(app.server.store().all("bookings").isEmpty());
    }
}

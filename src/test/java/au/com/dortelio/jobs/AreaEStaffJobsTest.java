/*
 * Drives the app's Area E staff screens under Robolectric against a stub server loaded from
 * centre.json, with some tests seeding the store or buying a premium package for centre1 before
 * launch. Each test opens a task from the Select Task list, acts through views found on the
 * current window, then checks the store's collections, toasts and screen texts. Views are looked
 * up with shown(), which skips hidden subtrees so that a fragment left behind with the same id is
 * never picked. Screens that queue services need runServices() before their records can be read
 * from the store.
 */
package au.com.dortelio.jobs;

import static au.com.dortelio.AppDriver.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import au.com.dortelio.AppDriver;
import stubs.server.Store;
import au.com.dortelio.kindalin.R;

/** Area E staff jobs (E9-E16): dietary, checklists, hazard logs, evacuation, centre and room check-in, time sheets, roster. */
@RunWith(RobolectricTestRunner.class)
public class AreaEStaffJobsTest {
    /**
     * Null until a test builds the driver; stop() checks it.
     */
    private AppDriver app;

    @After
    public void stop() {
        // Stops the stub server after each test so every test starts from the data file again.
        if (app != null) app.server.stop();
    }

    /** Signs the admin in; a centre package given here is bought before sign-in, when the app reads the centre's config. */
    private AppDriver staff(String... premiumSkus) throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        // With no SKUs centre1 keeps its package from the data file; any SKUs given make it
        // Premium with those items.
        if (premiumSkus.length > 0) app.server.store().setCentrePackage("centre1", "Premium", premiumSkus);
        return app.launch().signIn("admin@sunnydays.example", "admin123");
    }

    /** Clicks the row of a list (by the id of the list) whose text is the given one. */
    private void clickRow(String listId, String text) throws Exception {
        // Takes the shown list, so a hidden list with the same id is never searched.
        RecyclerView list = (RecyclerView) shown(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Matches a substring of all the row's texts, so "Opening" finds a row that also shows
            // a date or a name.
            if (row != null && text(row.itemView).contains(text)) {
                // The first child stands in for a row view that has children but no click listener
                // of its own.
                View target = row.itemView instanceof ViewGroup && ((ViewGroup) row.itemView).getChildCount() > 0 && !row.itemView.hasOnClickListeners()
                        ? ((ViewGroup) row.itemView).getChildAt(0) : row.itemView;
                target.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts a view shows, one a line. */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is not shown adds nothing, except a root with no parent or a row directly in
        // a RecyclerView, which are read regardless.
        if (!v.isShown() && v.getParent() != null && !(v.getParent() instanceof RecyclerView)) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        // A list adds its item count, e.g. "[list 3]", or -1 without an adapter, so assertions can
        // see items beyond the laid-out rows.
        if (v instanceof RecyclerView) b.append("[list ").append(((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()).append("]\n");
        // A RecyclerView is also a ViewGroup, so its laid-out rows follow its count line.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String texts(View v) {
        // Checks each view's own visibility flag rather than isShown, so it works on rows bound
        // outside any window, where isShown would be false.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the descent; empty texts are kept, joined with '|'.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private String screen() {
        // The current activity's class name on the first line, then every shown text of its
        // window.
        return app.current.getClass().getSimpleName() + "\n" + text(app.current.getWindow().getDecorView());
    }

    @Test
    public void e9_dietaryListsChildrenWithAllergiesByRoom() throws Exception {
        staff();
        clickRow("report_listing_recycler_view", "Allergies/Dietary");
        assertEquals("DietaryActivity", app.current.getClass().getSimpleName());
        // the staff member's own room (Joeys) comes first; Leo, in Koalas, has a peanut allergy
        android.widget.Spinner rooms = (android.widget.Spinner) app.find("report_list_spn_room");
        // A spinner shows only its selected item, so the first room listed is Joeys.
        assertEquals("Joeys\n", text(rooms));
        assertTrue(!text(app.find("dietary_recycler_view")).contains("Leo"));
        // Selecting spinner item 2 brings Leo and his peanut allergy into the list.
        rooms.setSelection(2);
        app.settle();
        String list = text(app.find("dietary_recycler_view"));
        assertTrue(list, list.contains("Leo") && list.contains("Peanuts"));
    }

    /** Runs the services the screen started (the media upload before a record is sent), then lets the answers arrive. */
    private void runServices() throws Exception {
        // Polls the started-service queue until it is empty, so any service started while another
        // runs is picked up too.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            // Class.forName and asSubclass require the component to name a class extending
            // IntentService, otherwise they throw; each runs with one start command before
            // settling.
            Robolectric.buildIntentService(Class.forName(i.getComponent().getClassName()).asSubclass(IntentService.class), i).create().startCommand(0, 1);
            app.settle();
        }
    }

    /** The shown view with this id name (a fragment left on the back stack may hold another of that id). */
    private View shown(String idName) {
        return shown(app.current.getWindow().getDecorView(), app.current.getResources().getIdentifier(idName, "id", app.current.getPackageName()));
    }

    /**
     * Depth-first, returns the first shown view with the id or null; a hidden view ends the search
     * of its whole subtree, as its descendants are not shown either.
     */
    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private void click(String idName) throws Exception {
        // Throws NullPointerException when no shown view has the id.
        shown(idName).performClick();
        app.settle();
    }

    /** The row view of a list at a position, laid out. */
    private View row(String listId, int position) {
        RecyclerView list = (RecyclerView) shown(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Throws NullPointerException when the position has no holder after layout, e.g. it lies
        // beyond the 1080x1920 frame.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void e10_checklistTickedAndSignedOff() throws Exception {
        // Built without staff() so the checklist can be inserted before the app launches.
        app = new AppDriver("stubs/server/data/centre.json");
        // A pending Opening checklist with one switch item and one text item, both unanswered.
        app.server.store().insert("checklists", JsonParser.parseString("{\"_id\":\"check1\",\"centreid\":\"centre1\",\"listtype\":\"Opening\",\"status\":\"Pending\","
                + "\"checklist\":[{\"item\":\"Doors unlocked\",\"answertype\":\"switch\",\"value\":\"\"},{\"item\":\"Fridge temperature\",\"answertype\":\"text\",\"value\":\"\"}]}").getAsJsonObject());
        app.launch().signIn("admin@sunnydays.example", "admin123");
        clickRow("report_listing_recycler_view", "Checklist");
        clickRow("checklist_recycler_view", "Opening");
        String items = text(shown("checklist_recycler_view"));
        assertTrue(items, items.contains("Doors unlocked") && items.contains("Fridge temperature"));
        // Sign-off stays disabled until every item has an answer.
        assertTrue(!shown("checklist_btn_sign_off").isEnabled());
        click("toolbar_btn_filter"); // Cannot Complete asks a reason, refuses an empty one and sends it with the checklist
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(note.isShowing());
        assertEquals(app.current.getString(R.string.cannot_complete), ((TextView) note.findViewById(R.id.dialog_child_note_lb_title)).getText().toString());
        note.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        assertEquals(app.current.getString(R.string.cannot_complete_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(note.isShowing());
        ((EditText) note.findViewById(R.id.dialog_child_note_edt)).setText("No thermometer");
        note.findViewById(R.id.dialog_child_note_btn_ok).performClick();
        runServices();
        // The day's record is the one carrying a checklistdate, telling it apart from the seeded
        // checklist.
        JsonObject saved = app.server.store().all("checklists").stream().filter(c -> c.has("checklistdate")).findFirst().get(); // today's Opening
        assertEquals("No thermometer", saved.get("cannotcomplete").getAsString());
        ((CheckBox) row("checklist_recycler_view", 0).findViewById(R.id.item_checklist_sw)).setChecked(true);
        ((EditText) row("checklist_recycler_view", 1).findViewById(R.id.item_checklist_edt)).setText("4C");
        assertTrue(shown("checklist_btn_sign_off").isEnabled());
        click("checklist_btn_sign_off");
        runServices();
        // saved was found before sign-off and is read again after, so the store updates that same
        // object in place.
        assertEquals("Alex Admin", saved.get("signoffname").getAsString());
        assertEquals("checked", saved.getAsJsonArray("checklist").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("4C", saved.getAsJsonArray("checklist").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals(app.current.getString(R.string.checklist_signed_off), ShadowToast.getTextOfLatestToast());
        app.back().back(); // reopened, the day's list shows who signed it off, and the checklist can't be signed off again
        clickRow("report_listing_recycler_view", "Checklist");
        assertTrue(text(row("checklist_recycler_view", 0)).contains("Alex Admin"));
        clickRow("checklist_recycler_view", "Opening");
        assertTrue(!shown("checklist_btn_sign_off").isEnabled() && text(shown("checklist_btn_sign_off")).startsWith("Sign Off: Alex Admin"));
        assertNull(shown("toolbar_btn_filter")); // nor marked Cannot Complete
        app.back();
        click("date_next_prev_imv_left"); // yesterday's Opening is its own: pending, its items unanswered
        assertFalse(text(row("checklist_recycler_view", 0)).contains("Alex Admin"));
        clickRow("checklist_recycler_view", "Opening");
        assertFalse(((CheckBox) row("checklist_recycler_view", 0).findViewById(R.id.item_checklist_sw)).isChecked());
        assertEquals("", ((EditText) row("checklist_recycler_view", 1).findViewById(R.id.item_checklist_edt)).getText().toString());
        assertFalse(text(shown("checklist_btn_sign_off")).startsWith("Sign Off:"));
    }

    @Test
    public void e13_e14_checkInToCentreThenToARoom() throws Exception {
        staff();
        clickRow("report_listing_recycler_view", "Centre Check In");
        assertEquals("CentreCheckInActivity", app.current.getClass().getSimpleName());
        // The button's label switches from check in to check out after submitting.
        assertEquals(app.current.getString(R.string.check_in_centre), ((TextView) shown("centre_check_in_btn_submit")).getText().toString());
        click("centre_check_in_btn_submit");
        // The signed-in admin's user record, staff1, takes the centre check-in status.
        assertEquals("centre checkin", app.server.store().find("users", "staff1").get("status").getAsString());
        assertEquals(app.current.getString(R.string.check_out_centre), ((TextView) shown("centre_check_in_btn_submit")).getText().toString());
        assertEquals(app.current.getString(R.string.msg_checked_in_centre), ShadowToast.getTextOfLatestToast());
        app.back(); // the task list
        clickRow("report_listing_recycler_view", "Staff Room Check In");
        assertEquals("AltaVioActivity", app.current.getClass().getSimpleName());
        clickRow("staff_check_in_recycler_view", "Koalas");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        JsonObject staff = app.server.store().find("users", "staff1");
        assertEquals("signin", staff.get("status").getAsString());
        assertEquals("room2", staff.get("roomid").getAsString());
    }

    @Test
    public void e12_evacuationChecklistAccountsForThoseInCentre() throws Exception {
        staff();
        clickRow("report_listing_recycler_view", "Attendance");
        row("report_list_recycler_view", 0).findViewById(R.id.item_attendance_report_ll).performClick(); // ticks Mia, booked every day, in her room Joeys
        click("toolbar_btn_video"); // signs the ticked children in
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        app.back(); // the task list
        clickRow("report_listing_recycler_view", "Centre Check In");
        click("centre_check_in_btn_submit");
        app.back(); // the task list
        clickRow("report_listing_recycler_view", "Evacuation Checklist");
        assertEquals("EvacuationActivity", app.current.getClass().getSimpleName());
        String list = text(shown("evacuation_recycler_view"));
        // Only those signed in or checked in are listed: Mia and the admin, not Leo.
        assertTrue(list, list.contains("Mia") && list.contains("Alex Admin") && !list.contains("Leo"));
        row("evacuation_recycler_view", 1).findViewById(R.id.item_evacuation_ll).performClick(); // Mia, under her room's heading
        app.type("evacuation_edt_where_was_incident", "Front gate");
        click("evacuation_btn_sign_off");
        // Sign-off without a signature is refused with a toast; after sign() on the signature view
        // the second attempt is saved.
        assertEquals(app.current.getString(R.string.must_sign_signature), ShadowToast.getTextOfLatestToast());
        sign(shown("evacuation_signature"));
        click("evacuation_btn_sign_off");
        runServices();
        JsonObject saved = app.server.store().all("evacuations").get(0);
        assertEquals("Front gate", saved.get("location").getAsString());
        // Only Mia, the one person tapped, is in the saved list.
        assertEquals(1, saved.getAsJsonArray("evacuationlist").size());
        assertTrue(saved.getAsJsonArray("evacuationlist").toString(), saved.getAsJsonArray("evacuationlist").toString().contains("Mia"));
        assertEquals(app.current.getString(R.string.form_submitted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e11_hazardLogAddedAndListed() throws Exception {
        // The hazard log needs the elterex item in centre1's package.
        staff("elterex");
        clickRow("report_listing_recycler_view", "Hazard/Maintenance Log");
        assertEquals("ElteRexActivity", app.current.getClass().getSimpleName());
        click("toolbar_btn_right");
        assertEquals("ElteRexAddActivity", app.current.getClass().getSimpleName());
        app.type("hazard_log_add_edt_issue", "Loose fence paling");
        app.type("hazard_log_add_edt_location", "Back yard");
        app.type("hazard_log_add_edt_date", "2026-12-11");
        click("toolbar_btn_right");
        runServices();
        JsonObject saved = app.server.store().all("elterex").get(0);
        assertEquals("Back yard", saved.get("location").getAsString());
        assertEquals(app.current.getString(R.string.hazard_log_added), ShadowToast.getTextOfLatestToast());
        app.back().back(); // the task list, to open the log again
        clickRow("report_listing_recycler_view", "Hazard/Maintenance Log");
        clickRow("hazard_log_recycler_view", "Loose fence paling");
        assertEquals("ElteRexDetailsActivity", app.current.getClass().getSimpleName());
        app.current.findViewById(R.id.hazard_rb_status_in_progress).performClick();
        ((EditText) app.current.findViewById(R.id.hazard_detail_edt_progress_notes)).setText("Paling ordered");
        click("hazard_btn_submit");
        // Looks the record up again by its id to read what the details screen submitted.
        saved = app.server.store().find("elterex", Store.id(saved));
        assertEquals("In Progress", saved.get("status").getAsString());
        assertEquals("Paling ordered", saved.get("progressnotes").getAsString());
    }

    @Test
    public void e15_adminSignsStaffInOnTheTimeSheet() throws Exception {
        staff("stafftimesheets");
        clickRow("report_listing_recycler_view", "Staff Time Sheets");
        assertEquals("StaffTimeSheetsActivity", app.current.getClass().getSimpleName());
        String list = text(shown("fm_staff_time_sheets_rv"));
        assertTrue(list, list.contains("Alex Admin") && list.contains("Erin Educator"));
        View row = null;
        // Scans positions from 0 until a row mentions Erin; row() throws if she is never found.
        for (int i = 0; row == null; i++) if (text(row("fm_staff_time_sheets_rv", i)).contains("Erin")) row = row("fm_staff_time_sheets_rv", i);
        row.findViewById(R.id.item_time_sheet_imv_select_child).performClick();
        app.settle();
        JsonObject erin = app.server.store().find("users", "staff2");
        // Signing Erin in from the time sheet sets her centre check-in status and adds a
        // staffstatus entry for staff2.
        assertEquals("centre checkin", erin.get("status").getAsString());
        assertEquals("staff2", app.server.store().all("staffstatus").get(0).get("staffid").getAsString());
        String signed = text(row("fm_staff_time_sheets_rv", 1)); // the page reloads after the sign-in: Erin's time in
        // (?s) lets .* cross the lines text() joins, so the name and a time like 07:05 AM may sit
        // on different lines.
        assertTrue(signed, signed.matches("(?s).*Erin Educator.*\\d\\d:\\d\\d [AP]M.*"));
    }

    @Test
    public void e16_rosterShowsTheWeeksShifts() throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        app.server.store().setCentrePackage("centre1", "Premium", "rostering");
        // The same Koalas shift for Erin is added for all seven days before the app launches with
        // the rostering package.
        JsonObject roster = JsonParser.parseString("{\"centreid\":\"centre1\",\"room\":\"Koalas\",\"roomid\":\"room2\"}").getAsJsonObject();
        for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            roster.add(day, JsonParser.parseString("[{\"staff\":\"Erin Educator\",\"staffid\":\"staff2\",\"room\":\"Koalas\",\"roomid\":\"room2\",\"start\":\"07:00 AM\",\"end\":\"03:00 PM\",\"shift\":\"07:00 AM - 03:00 PM\"}]"));
        }
        app.server.store().insert("rosters", roster);
        app.launch().signIn("admin@sunnydays.example", "admin123");
        clickRow("report_listing_recycler_view", "View Centre Roster");
        assertEquals("RosterActivity", app.current.getClass().getSimpleName());
        RecyclerView list = (RecyclerView) shown("fm_roster_recycler_view");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) { // each row as the list binds it
            // Holders are created and bound by hand, so every item is read whatever fits the
            // frame; texts() works on these unattached views.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            rows.append(texts(holder.itemView));
        }
        // Each bound row reads as name, room and shift in that order.
        assertTrue(rows.toString(), rows.toString().contains("Erin Educator|Koalas|07:00 AM - 03:00 PM"));
    }
}

/*
 * Robolectric tests that drive the app through AppDriver against a stub server seeded from a
 * centre JSON file. Each test signs in as staff, opens a task from the Select Task list, edits
 * rows of a RecyclerView and then checks both the records in the server's store and the detail
 * screen reached through the toolbar's right button. The helpers find rows by matching TextView
 * text recursively, force a fixed 1080x1920 measure and layout so list rows exist without a real
 * layout pass, and resolve view ids by name at runtime. staff() must run before any helper that
 * reads app, and the @After method stops the server that sign-in started.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.dortelio.AppDriver;

/** Area D jobs D1, E1-E8: kiosk, room attendance, weekly report, daily info, sleep, nappy, bottles, sunscreen, temperature. */
@RunWith(RobolectricTestRunner.class)
public class AreaDReportsJobsTest {
    /**
     * Null until staff() assigns it, so every helper that touches app depends on staff() having
     * been called first.
     */
    private AppDriver app;

    @After
    public void stop() {
        // The null check keeps a test that failed before signing in from hiding its real error
        // behind a NullPointerException here.
        if (app != null) app.server.stop();
    }

    private AppDriver staff() throws Exception {
        // Assigns the field and returns the same driver, so callers can chain on it while the
        // @After method can still reach the server.
        return app = new AppDriver("stubs/server/data/centre.json").launch().signIn("admin@sunnydays.example", "admin123");
    }

    /** Clicks the view (by id name, or the row itself) in the row of a list whose text is the given one. */
    private void clickRow(String listId, String text, String inRow) throws Exception {
        RecyclerView list = (RecyclerView) app.find(listId);
        // Iterates over the adapter's item count rather than the list's children, because rows
        // that are scrolled off screen have no views until they are scrolled to and laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Robolectric runs no layout pass on its own, so the list is measured and laid out by
            // hand after each scroll; without this the view holder below stays null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && hasText(row.itemView, text)) {
                // With inRow, the click goes to that named child view. Otherwise, a row that is a
                // ViewGroup with children and no click listener of its own passes the click to its
                // first child; any other row is clicked itself.
                View target = inRow != null ? row.itemView.findViewById(app.current.getResources().getIdentifier(inRow, "id", app.current.getPackageName()))
                        : row.itemView instanceof ViewGroup && ((ViewGroup) row.itemView).getChildCount() > 0 && !row.itemView.hasOnClickListeners()
                        ? ((ViewGroup) row.itemView).getChildAt(0) : row.itemView;
                target.performClick();
                // Settles after the click so that any screen or data change it starts is finished
                // before the caller asserts.
                app.settle();
                return;
            }
        }
        // Reached only when no row in the adapter has a TextView whose text matches exactly.
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View v, String text) {
        // contentEquals compares against any CharSequence, including styled text. The match is on
        // the whole text, so "Mia P" does not match "Mia Parent".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches depth-first through every descendant, so the text can sit at any nesting level
        // inside the row.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Signs in as staff and opens a Select Task row (or the view inRow of it). */
    private void task(String row, String inRow) throws Exception {
        staff();
        clickRow("report_listing_recycler_view", row, inRow);
    }

    /** The laid-out row of a list whose text is the given one. */
    private View row(String listId, String text) {
        RecyclerView list = (RecyclerView) app.find(listId);
        // Lays out the list without scrolling, so only rows that fit in the first 1920 pixels can
        // be found. The method returns the first attached child whose subtree has the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    private View in(View row, String id) {
        // Looks the id up by its resource name in the row's package, so tests can name views by
        // their id names as strings.
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    private int count(String coll) {
        // Counts what the stub server actually stored, independent of what the screen shows.
        return app.server.store().all(coll).size();
    }

    private String latest(String coll) {
        java.util.List<com.google.gson.JsonObject> all = app.server.store().all(coll);
        // Takes the last element that all returns. An empty collection yields "", so contains
        // checks fail with a readable message instead of an index error.
        return all.isEmpty() ? "" : all.get(all.size() - 1).toString();
    }

    @Test
    public void temperatureCheckIsRecordedAndShownInTheReport() throws Exception {
        // The time field is filled before the row's tick, so the saved record carries that time.
        task("Temperature Checks", null);
        ((TextView) app.find("report_list_edt_sytalio")).setText("09:30 AM");
        View row = row("report_list_recycler_view", "Mia Parent");
        ((TextView) in(row, "item_report_edt_temperature")).setText("37.2");
        in(row, "item_report_imv_check").performClick();
        app.settle();
        // The record is saved as soon as the check icon is clicked, before the report is opened.
        assertTrue(latest("temperature"), latest("temperature").contains("37.2"));
        app.click("toolbar_btn_right");
        assertEquals("TemperatureDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
        // The report appends "°C" to the entered 37.2, so the exact-match search looks for the
        // combined text.
        assertTrue(hasText(app.current.getWindow().getDecorView(), "37.2°C"));
    }

    @Test
    public void sleepIsRecordedAndShownInTheReport() throws Exception {
        task("Sleep Check", null);
        // Compares against the count before the action, so records seeded in centre.json do not
        // affect the test.
        int before = count("sleepchecks");
        row("report_list_recycler_view", "Mia Parent").performClick();
        // Clicking the row opens a list popup. Item 0 is picked through the application's shadow,
        // as a tap would.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        app.settle();
        assertEquals(before + 1, count("sleepchecks"));
        assertTrue(latest("sleepchecks"), latest("sleepchecks").contains("Sleep"));
        app.click("toolbar_btn_right");
        assertEquals("SleepCheckDetailsActivity", app.current.getClass().getSimpleName());
        in(row("report_details_recycler_view", "Sleep"), "item_sytalio_btn_delete").performClick();
        // Confirms the delete dialog. The count then drops back to the value before the test added
        // its record.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(before, count("sleepchecks"));
    }

    @Test
    public void nappyChangeIsRecordedAndShownInTheReport() throws Exception {
        task("Nappy Changes", null);
        int before = count("nappychanges");
        android.widget.Spinner type = (android.widget.Spinner) in(row("report_list_recycler_view", "Mia Parent"), "item_report_sytalio_spn");
        // Passing animate=true selects the entry at once.
        type.setSelection(1, true);
        // Called again only for its measure and layout pass after the selection change. The
        // returned row is ignored.
        row("report_list_recycler_view", "Mia Parent");
        app.settle();
        assertEquals(before + 1, count("nappychanges"));
        // The stored record is compared with the trimmed text of the selected spinner entry, not a
        // fixed string.
        assertTrue(latest("nappychanges"), latest("nappychanges").contains(type.getSelectedItem().toString().trim()));
        app.click("toolbar_btn_right");
        assertEquals("SytalioDetailActivity", app.current.getClass().getSimpleName());
    }

    @Test
    public void bottleFeedIsRecordedAndShownInTheReport() throws Exception {
        task("Bottles", null);
        View row = row("report_list_recycler_view", "Mia Parent");
        ((android.widget.Spinner) in(row, "item_report_bottle_spn")).setSelection(2);
        ((TextView) in(row, "item_report_bottle_edt_note")).setText("warm milk");
        // Unlike the tick-based tasks, nothing is stored here until the toolbar's right button is
        // clicked below.
        app.settle();
        app.click("toolbar_btn_right");
        assertTrue(latest("bottles"), latest("bottles").contains("warm milk"));
        app.back(); // the task list
        // Item icon 2 opens the report, while icon 3 further down opens the bottle receipt.
        clickRow("report_listing_recycler_view", "Bottles", "item_listing_imv_2"); // the row's report icon
        assertEquals("LanreZaActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
        app.back();
        clickRow("report_listing_recycler_view", "Bottles", "item_listing_imv_3"); // the bottle receipt
        // Kept so that returnTo can come back to the receipt after the people picker it opens.
        android.app.Activity receipt = app.current;
        app.click("bottle_receipt_edt_child_name");
        clickRow("tag_people_recycler_view", "Mia P", "item_people_ll");
        // The picker's toolbar button confirms the tagged child before control goes back to the
        // receipt screen.
        app.click("toolbar_btn_right").returnTo(receipt);
        app.type("bottle_receipt_edt_milk_type", "Formula").type("bottle_receipt_edt_fridge_time", "08:00 AM");
        ((android.widget.CheckBox) app.find("bottle_receipt_cb_visual_check")).setChecked(true); // looked at, not yet checked
        app.click("toolbar_btn_right");
        // The visual-check box was ticked but the checked flag was not, so the stored receipt must
        // hold true and false respectively.
        assertTrue(latest("bottlereceipts"), latest("bottlereceipts").contains("\"visualcheck\":true") && latest("bottlereceipts").contains("\"checked\":false"));
    }

    @Test
    public void sunscreenApplicationIsRecordedAndShownInTheReport() throws Exception {
        task("Sunscreen Application", null);
        ((TextView) app.find("report_list_edt_sytalio")).setText("10:15 AM");
        in(row("report_list_recycler_view", "Mia Parent"), "item_report_imv_check").performClick();
        app.settle();
        // The sunscreen record must carry both the entered time and Mia's child id, child1.
        assertTrue(latest("sunscreen"), latest("sunscreen").contains("10:15 AM") && latest("sunscreen").contains("child1"));
        app.click("toolbar_btn_right");
        assertEquals("SunscreenDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
        // The applied-by row is named after the signed-in staff member and shows the entered time.
        View applied = row("report_details_recycler_view", "Alex Admin");
        assertTrue(hasText(applied, "10:15 AM"));
    }

    @Test
    public void dailyInformationMealIsRecordedAndShownInTheRoomReport() throws Exception {
        task("Daily Info", null);
        row("report_list_recycler_view", "Mia Parent").performClick(); // ticks Breakfast, the filter shown
        app.click("toolbar_btn_right");
        // A ticked meal is stored as "yes".
        assertTrue(latest("dailyinformation"), latest("dailyinformation").contains("yes"));
        app.back(); // the task list
        clickRow("report_listing_recycler_view", "Daily Info", "item_listing_imv_2"); // the row's report icon
        assertEquals("DailyInfoDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(hasText(app.current.getWindow().getDecorView(), "Mia Parent"));
    }

    /** Opens Attendance from Select Task with the children of today (Mia booked every day and tagged Kinder, Leo came), in the room list (1 Joeys) or all rooms (0). */
    private void attendance(int room) throws Exception {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // Android's clock at today (DateUtils.isToday)
        staff();
        // The date is formatted as yyyy-MM-dd with Locale.US, so the stored attendancedate matches
        // today whatever the default locale is.
        app.server.store().insert("attendances", com.google.gson.JsonParser.parseString("{childid:'child2',centreid:'centre1',attendancedate:'" + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()) + "'}").getAsJsonObject()); // Leo came today
        clickRow("report_listing_recycler_view", "Attendance", null);
        // The room is chosen only after the attendance list has opened, because the spinner
        // belongs to that screen.
        room(room);
    }

    /** Picks a room of the spinner (0 all rooms) as a touch does: selected, then laid out. */
    private void room(int room) throws Exception {
        ((android.widget.Spinner) app.find("report_list_spn_room")).setSelection(room, true);
        View screen = app.current.getWindow().getDecorView();
        // Measuring and laying out the whole window, not only the list, lets the spinner and the
        // list both react to the new selection.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        app.settle();
    }

    private void tap(View view) throws Exception {
        view.performClick();
        app.settle();
    }

    private void ok() throws Exception {
        // Presses the positive button of the most recent alert dialog, which is the confirmation
        // that follows a sign-in or sign-out tap.
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    private String actions() {
        // Reads Mia's action history text, which lists each sign-in and sign-out with the staff
        // name.
        return ((TextView) in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_tv_actions")).getText().toString();
    }

    @Test
    public void roomAttendanceSignsAChildInInBulkOutAndInAgainAfterANewEntry() throws Exception {
        attendance(1);
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_report_ll")); // ticks the child
        // In room 1, a row tap only ticks the child, and this toolbar button signs in every ticked
        // child after the dialog is confirmed.
        app.click("toolbar_btn_video"); // sign the ticked children in
        ok();
        assertEquals("Child signed in successfully.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(latest("attendances"), latest("attendances").contains("\"signin\"") && latest("attendances").contains("\"ChildId\":\"child1\""));
        assertTrue(actions(), actions().startsWith("Signed in by Alex Admin"));
        // With all rooms shown, a tap on the row signs that one child in or out after
        // confirmation, without ticking.
        room(0); // all rooms: a tap signs one child
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_report_ll"));
        ok();
        assertTrue(latest("attendances"), latest("attendances").contains("\"signout\""));
        assertTrue(actions(), actions().contains("Signed out by Alex Admin"));
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_btn_new_entry"));
        assertEquals("New entry added.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_report_ll"));
        ok();
        // After a new entry, the latest record holds a sign-in without a sign-out, so it is a new
        // record rather than the closed one.
        assertTrue(latest("attendances"), latest("attendances").contains("\"signin\"") && !latest("attendances").contains("\"signout\""));
        // The text starts with "Signed in by" and contains it twice, so split gives three parts:
        // an empty one and one after each sign-in.
        assertTrue(actions(), actions().split("Signed in by").length == 3);
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_report_ll")); // signed in again: a tap signs out
        // Only the dialog's message is checked. It is left unconfirmed, and the test ends there.
        assertEquals("Do you want to sign Mia Parent out?", org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void roomAttendanceMarksAChildAbsentRevertsItAndFiltersByTag() throws Exception {
        attendance(0);
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_btn_not_att"));
        assertTrue(latest("nonattendances"), latest("nonattendances").contains("\"childid\":\"child1\""));
        // While Mia is marked absent, a tap shows a toast instead of a sign-in dialog.
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_report_ll")); // no sign-in while absent
        assertEquals("Child marked as not attending.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_btn_revert_changes"));
        // Reverting deletes the non-attendance record, and the not-attending button comes back.
        assertEquals(0, count("nonattendances"));
        assertTrue(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_btn_not_att").getVisibility() == View.VISIBLE);
        // All rooms lists both seeded children, Mia and Leo.
        assertEquals(2, ((RecyclerView) app.find("report_list_recycler_view")).getAdapter().getItemCount());
        View tag = app.find("report_list_imv_tag");
        // The popup menu is taken from the tag icon's click listener so that its items can be read
        // and invoked directly.
        androidx.appcompat.widget.PopupMenu tags = ((app.attendance.report.TagFilterClickListener) org.robolectric.Shadows.shadowOf(tag).getOnClickListener()).tagFilter;
        tap(tag);
        assertEquals("Kinder", tags.getMenu().getItem(1).getTitle());
        ((androidx.appcompat.view.menu.MenuItemImpl) tags.getMenu().getItem(1)).invoke(); // as a tap on the menu item
        app.settle();
        // Only Mia carries the Kinder tag, so filtering leaves one row.
        assertEquals(1, ((RecyclerView) app.find("report_list_recycler_view")).getAdapter().getItemCount());
        row("report_list_recycler_view", "Mia Parent");
        tap(in(row("report_list_recycler_view", "Mia Parent"), "item_attendance_btn_not_att")); // marked again, her day's page says so
        // Goes back twice, then opens Mia from the Joeys room through a helper shared with another
        // test class.
        AreaCFamilyJobsTest.menuRows(app.back().back(), "Joeys", "Mia Parent");
        // The day page at index 0 shows the non-attendance with the staff name that recorded it.
        assertEquals("Did not attend (Alex Admin)", ((TextView) AreaCChildJobsTest.dayPage(app, 0).findViewById(au.com.dortelio.kindalin.R.id.child_detail_tv_not_attend)).getText().toString());
    }

    @Test
    public void weeklyAttendanceReportShowsTheRoomsWeek() throws Exception {
        staff();
        java.util.Calendar monday = java.util.Calendar.getInstance();
        // Moves the calendar to Monday of the current week. The non-attendance below is dated the
        // day after.
        monday.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY); // the week the report opens on
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        // Leo's attendance on that Monday, with a sign-in name, is the record behind the first
        // cell in his row.
        app.server.store().insert("attendances", com.google.gson.JsonParser.parseString("{childid:'child2',centreid:'centre1',signinparent:'Alex Admin',attendancedate:'" + f.format(monday.getTime()) + "'}").getAsJsonObject());
        monday.add(java.util.Calendar.DAY_OF_YEAR, 1);
        app.server.store().insert("nonattendances", com.google.gson.JsonParser.parseString("{childid:'child1',centreid:'centre1',attendancedate:'" + f.format(monday.getTime()) + "'}").getAsJsonObject());
        clickRow("report_listing_recycler_view", "Attendance", "item_listing_imv_2");
        assertEquals("AttendanceDetailActivity", app.current.getClass().getSimpleName());
        StringBuilder grid = new StringBuilder();
        dumpTexts(app.find("attendance_report_view"), grid);
        // dumpTexts joins every TextView in depth-first order with '|', so the expected text reads
        // row by row: each child's name, then one cell per weekday, and an empty cell appears as
        // "||".
        assertTrue(grid.toString(), grid.toString().contains("Mia Parent|\u2713|\u2717|\u2713|\u2713|\u2713|Leo Parent|\u2713 Casual|||\u2713|\u2713|"));
    }

    private static void dumpTexts(View v, StringBuilder out) {
        // Each TextView adds its text followed by '|', even when the text is empty, so empty cells
        // keep their place in the dump.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpTexts(((ViewGroup) v).getChildAt(i), out);
    }
}

/*
 * Drives the staff features against the local server: the task list and its unpaid rows, the
 * message board, the staff diary, meeting minutes, boards, the staff directory and the left menu.
 * Each test signs in through AppDriver, optionally after giving the centre a package of feature
 * codes, then taps rows, buttons and popup items found by id among the shown views. After each tap
 * the driver settles and any started services are run by hand. Screens that finish are left with
 * back, which resumes the parent and hands it the child's result. Assertions read the documents
 * the server stored, the current screen's class name and the texts of RecyclerView rows laid out
 * one at a time.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.PopupMenu;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.woxthebox.draglistview.BoardView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.board.addboard.AddBoardActivity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;
import au.com.dortelio.ui.view.searchview.SearchView;

/** Area B staff jobs (B9-B15): left menu, Select Task hub, message board, staff diary, meetings, boards, staff directory. */
@RunWith(RobolectricTestRunner.class)
public class AreaBStaffJobsTest {
    private AppDriver app;

    @After
    public void stop() {
        // Stops the server the test's driver started, if any.
        if (app != null) app.server.stop();
    }

    /** Signs in as the centre's admin staff member, the centre having bought these features (none: no package). */
    private AppDriver staff(String... skus) throws Exception {
        app = new AppDriver("stubs/server/data/centre.json");
        // With no codes the centre gets no package, so paid rows open the upgrade page instead of
        // their feature.
        if (skus.length > 0) app.server.store().setCentrePackage("centre1", "Premium", skus);
        return app.launch().signIn("admin@sunnydays.example", "admin123");
    }

    private String screen() {
        // The simple class name lets tests check screens whose classes are not imported.
        return app.current.getClass().getSimpleName();
    }

    /** Clicks the row of a list (by the id of the list) whose text is the given one. */
    private void clickRow(String listId, String text) throws Exception {
        clickRow((RecyclerView) shown(listId), text);
    }

    private void clickRow(RecyclerView list, String text) throws Exception {
        RecyclerView.ViewHolder row = row(list, text);
        // The failure message lists the text of every row, to show what the list held.
        if (row == null) throw new AssertionError("no row " + text + " in " + rowTexts(list));
        // Clicks the part of the row that has a listener, since the row's root view may not take
        // clicks itself.
        clickable(row.itemView).performClick();
        app.settle();
    }

    /** The row itself, or its first part that takes clicks. */
    private static View clickable(View v) {
        // Depth first: the first descendant with a click listener, or the row itself when none has
        // one, so performClick always has a target.
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    /** The row of a list showing this text (the list laid out row by row, as it would be when scrolled to it). */
    private static RecyclerView.ViewHolder row(RecyclerView list, String text) {
        // Each position is scrolled to and laid out in turn, because RecyclerView only makes view
        // holders for rows inside its bounds.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = layOut(list, i);
            if (row != null && hasText(row.itemView, text)) return row;
        }
        return null;
    }

    private static RecyclerView.ViewHolder layOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A fixed, exact 1080 by 1920 measure and layout binds the rows around the scrolled
        // position at once, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Null when that position has not been laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String rowTexts(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Joins every row's texts; each TextView adds its text plus a bar, so a row showing A and
        // B gives A|B|.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = layOut(list, i);
            if (row != null) b.append(texts(row.itemView));
        }
        return b.toString();
    }

    /** The first shown view with this id anywhere in the current screen (fragments repeat ids such as the toolbar's). */
    private View shown(String id) {
        // Searches from the decor view so that views in every fragment of the window are reached.
        return shown(app.current.getWindow().getDecorView(), app.current.getResources().getIdentifier(id, "id", app.current.getPackageName()));
    }

    /** A view of the current screen by id, shown or not (the left menu lives in a drawer). */
    private View byId(String id) {
        // findViewById ignores visibility, which is what reaches views inside a closed drawer.
        return app.current.findViewById(app.current.getResources().getIdentifier(id, "id", app.current.getPackageName()));
    }

    private static View shown(View v, int id) {
        // isShown also checks the ancestors, so a hidden branch is skipped whole and a copy of the
        // id in a hidden fragment is never returned.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private void click(String id) throws Exception {
        shown(id).performClick();
        app.settle();
        // Services are run after every click so that work such as uploads has finished before the
        // next step.
        runServices();
    }

    /** Runs the services the app started (as Android would), e.g. the media upload before a post is sent. */
    private void runServices() throws Exception {
        Intent started;
        // Drains the application's queue of started services, one intent at a time.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Intents without a component name no class to build, so they are skipped.
            if (started.getComponent() == null) continue;
            // Builds the named service, creates it and delivers the intent once, with flags 0 and
            // start id 1.
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
            // The pause gives the service's own threads time to reach the server before the driver
            // settles the main looper.
            Thread.sleep(300);
            app.settle();
        }
    }

    private static String texts(View v) {
        // A TextView contributes its text and a bar; a view that is neither a TextView nor a group
        // contributes nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static boolean hasText(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void selectTaskShowsStatusAndUnpaidRowOpensUpgrade() throws Exception {
        // No package: only rows outside the paid features open their own screens.
        staff();
        assertEquals("TeldaDexActivity", screen());
        assertEquals("Alex Admin", ((TextView) shown("report_listing_tv_staff")).getText().toString());
        // Before any check-in the status line shows that the member is signed out of the centre.
        assertEquals("Signed out of the Centre", ((TextView) shown("report_listing_tv_room")).getText().toString());
        // This row belongs to a paid feature, so without a package it opens the upgrade page in a
        // WebView.
        clickRow("report_listing_recycler_view", "Staff Message Board");
        assertEquals("WebViewActivity", screen());
        // Back closes the upgrade page and resumes the task list beneath it.
        app.back();
        app.recreate(); // turned on its side: Back still leads on to the main screen
        app.back();
        assertEquals("MainActivity", screen());
    }

    @Test
    public void messageBoardPostCommentPinDelete() throws Exception {
        // The dalvelix code unlocks the message board and the staff diary.
        staff("dalvelix");
        clickRow("report_listing_recycler_view", "Staff Message Board");
        assertEquals("MessageListActivity", screen());
        // Kept so back can hand the add screen's result to the list.
        Activity list = app.current;
        click("toolbar_btn_right");
        assertEquals("AddMessageActivity", screen());
        app.type("add_message_edt_text", "Staff meeting moved to Friday");
        // The add screen sends the message and finishes, which back then checks.
        click("toolbar_btn_right");
        back(list);
        JsonObject message = app.server.store().all("messages").get(0);
        assertEquals("Staff meeting moved to Friday", message.get("post").getAsString());
        // The author's own message is listed on the board.
        assertTrue(rowTexts((RecyclerView) shown("message_list_recycler_view")).contains("Staff meeting moved to Friday"));
        menu("toolbar_btn_filter", "item_unread_message"); // nor is it under the unread filter
        assertFalse(rowTexts((RecyclerView) shown("message_list_recycler_view")).contains("Staff meeting moved to Friday"));
        app.back(); // the task list: no unread badge for the author's own message
        assertEquals(View.GONE, row((RecyclerView) shown("report_listing_recycler_view"), "Staff Message Board").itemView.findViewById(au.com.dortelio.kindalin.R.id.item_listing_unread).getVisibility());
        clickRow("report_listing_recycler_view", "Staff Message Board");

        // With one message on the board, its comment field and send button are the shown views
        // with these ids.
        app.type("add_comment_edt_message", "Thanks");
        click("add_comment_btn_send");
        assertEquals("Thanks", app.server.store().all("messagecomments").get(0).get("comment").getAsString());

        // The options popup pins the message, and the stored message is then marked as pinned.
        menu("view_message_imv_options", "view_message_option_pin");
        assertTrue(app.server.store().all("messages").get(0).get("isPinned").getAsBoolean());

        JsonObject erin = new JsonObject(); // a message from Erin: found by the search, then confirmed read
        erin.addProperty("centreid", "centre1");
        erin.addProperty("userid", "staff2");
        erin.addProperty("username", "Erin Educator");
        erin.addProperty("post", "Nappy bins are full");
        erin.add("dateadded", com.google.gson.JsonParser.parseString("{\"$date\": " + (System.currentTimeMillis() - 3600000) + "}")); // an hour ago
        // Inserted straight into the store, so the app only sees it when it next loads the list.
        app.server.store().insert("messages", erin);
        SearchView search = (SearchView) shown("message_list_search_view");
        search.getSearchView().setText("nappy");
        // The search runs on the keyboard's Done action, so setting the text alone would not
        // filter.
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        String rows = rowTexts((RecyclerView) shown("message_list_recycler_view"));
        // Only the matching message remains in the filtered list.
        assertTrue(rows, rows.contains("Nappy bins are full") && !rows.contains("Staff meeting moved to Friday"));
        // Confirms the message as read, which adds the signed-in member to its readby list.
        click("view_message_tv_read");
        assertEquals("staff1", erin.getAsJsonArray("readby").get(0).getAsString());
        // Searching again reloads the list; the message is still there, but its read button is
        // gone.
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        assertTrue(rowTexts((RecyclerView) shown("message_list_recycler_view")).contains("Nappy bins are full"));
        assertNull(shown("view_message_tv_read"));
        // Closing the search brings back the full list, whose remaining row is then deleted.
        click("search_view_btn_close");

        menu("view_message_imv_options", "view_message_option_delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        // Only the message inserted by the test remains.
        assertEquals(java.util.List.of(erin), app.server.store().all("messages"));
    }

    @Test
    public void staffDiaryAddEntryAndCompleteTask() throws Exception {
        staff("dalvelix");
        clickRow("report_listing_recycler_view", "Staff Communication Diary");
        assertEquals("DalveLixActivity", screen());
        Activity diary = app.current;
        click("toolbar_btn_right");
        assertEquals("AddDalveLixActivity", screen());
        app.type("staff_diary_add_tv_title", "Order art supplies");
        app.type("staff_diary_add_tv_start_time", "2026-12-14 09:00");
        app.type("staff_diary_add_tv_end_time", "2026-12-14 10:00");
        app.type("staff_diary_add_tv_note", "Paint and brushes");
        layOut((RecyclerView) shown("staff_diary_add_rv_staff"), 0); // the team list's add button
        // Opens the dialog listing the staff who can be added to the entry.
        click("item_imv_reflection_add");
        // The staff list lives in the dialog, so it is looked up there rather than among the
        // screen's views.
        clickRow((RecyclerView) dialogView("dialog_rv_reflection_staffs"), "Erin Educator");
        dialogView("dialog_reflection_staffs_btn_ok").performClick();
        click("toolbar_btn_right");
        // The stored entry is of type Task and names only the member picked in the dialog.
        JsonObject entry = app.server.store().all("dalvelix").get(0);
        assertEquals("Order art supplies", entry.get("title").getAsString());
        assertEquals("Task", entry.get("type").getAsString());
        assertEquals("[\"staff2\"]", entry.get("staffidarray").toString());
        JsonObject second = entry.deepCopy(); // a second task, set by the centre
        // The copied _id is dropped so the second entry does not carry the first one's id.
        second.remove("_id");
        second.addProperty("title", "Book the bus");
        app.server.store().insert("dalvelix", second);
        // The add screen has finished; its result goes back to the diary.
        back(diary);

        ((ViewPager) shown("dalveLixViewPager")).setCurrentItem(1);
        // The view comes from that page's fragment, because other pages reuse the same ids.
        View tasks = ((DalveLixActivity) app.current).mAdapter.fragments.get(1).getView();
        // A refresh makes the list load the task inserted into the store.
        refresh((SwipeRefreshLayout) tasks.findViewById(app.current.getResources().getIdentifier("staff_diary_rl", "id", app.current.getPackageName())));
        // Tapping a task opens its completion dialog.
        clickRow((RecyclerView) tasks.findViewById(app.current.getResources().getIdentifier("staff_diary_rv", "id", app.current.getPackageName())), "Order art supplies");
        ((CompoundButton) dialogView("dialog_diary_complete_cb")).setChecked(true);
        ((TextView) dialogView("dialog_diary_complete_edt_comment")).setText("Ordered from the usual shop");
        // Submitting marks the stored task as completed.
        dialogView("dialog_diary_complete_btn_submit").performClick();
        app.settle();
        entry = app.server.store().all("dalvelix").get(0);
        assertTrue(entry.get("taskcompleted").getAsBoolean());
        clickRow((RecyclerView) tasks.findViewById(app.current.getResources().getIdentifier("staff_diary_rv", "id", app.current.getPackageName())), "Book the bus");
        ((CompoundButton) dialogView("dialog_diary_complete_cb")).setChecked(true);
        app.server.stop(); // the connection drops: completing says that it failed
        // With the server stopped, completing the second task fails and the failure toast is
        // shown.
        dialogView("dialog_diary_complete_btn_submit").performClick();
        app.settle();
        assertEquals(app.current.getString(au.com.dortelio.kindalin.R.string.err_update_password_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meetingMinutesAddListAndView() throws Exception {
        // The staffmeetings code unlocks meeting minutes.
        staff("staffmeetings");
        clickRow("report_listing_recycler_view", "Staff Meeting Minutes");
        assertEquals("WelreVanActivity", screen());
        Activity list = app.current;
        click("toolbar_btn_right");
        assertEquals("AddWelreVanActivity", screen());
        app.type("staff_meeting_add_tv_date", "2026-12-18");
        app.type("staff_meeting_add_tv_time", "15:30");
        app.type("staff_meeting_add_tv_title", "December team meeting");
        app.type("staff_meeting_add_tv_agenda", "Holiday roster");
        app.type("staff_meeting_add_tv_note", "Bring your leave dates");
        // Kept because the staff-tagging screen returns its choice to the add screen.
        Activity add = app.current;
        click("staff_meeting_rl_staff"); // Erin is required at the meeting
        // Tags the second staff member as required at the meeting.
        clickRow("tag_staff_recycler_view", "Erin Educator");
        // The tagging screen saves its choice and finishes; back hands that result to the add
        // screen.
        click("toolbar_btn_right");
        back(add);
        // Saves the meeting, and the first stored meeting then carries its title.
        click("toolbar_btn_right");
        assertEquals("December team meeting", app.server.store().all("meetings").get(0).get("title").getAsString());
        back(list);
        clickRow("staff_meeting_recycler_view", "December team meeting");
        assertEquals("WelreVanDetailsActivity", screen());
        assertEquals("Holiday roster", ((TextView) shown("meeting_detail_tv_agenda")).getText().toString());
        // The details list the tagged member, with first and last name in separate text views.
        assertEquals("Erin|Educator|", rowTexts((RecyclerView) shown("meeting_detail_rv_staffs")));
        Activity details = app.current;
        // Picking attending and submitting stores the signed-in member in the meeting's attending
        // array.
        click("meeting_detail_rb_attending");
        click("meeting_detail_btn_submit");
        JsonObject meeting = app.server.store().all("meetings").get(0);
        assertEquals("staff1", meeting.getAsJsonArray("attending").get(0).getAsJsonObject().get("staffid").getAsString());

        click("toolbar_btn_right"); // the admin edits the meeting and writes its minutes
        assertEquals("AddWelreVanActivity", screen());
        app.type("staff_meeting_add_tv_minute", "Leave dates collected");
        // Saves the minutes typed on the edit screen.
        click("toolbar_btn_right");
        assertEquals("Leave dates collected", meeting.get("minutes").getAsString());
        // Both screens have finished by now, so back runs twice: first to the details, then to the
        // list.
        back(details);
        back(list);
        // The row's check icon has a drawable because the signed-in member is attending.
        assertNotNull("the row ticks the meeting she attends", ((android.widget.ImageView) row((RecyclerView) shown("staff_meeting_recycler_view"), "December team meeting").itemView.findViewById(au.com.dortelio.kindalin.R.id.items_staff_meeting_imv_check)).getDrawable());
        clickRow("staff_meeting_recycler_view", "December team meeting");
        assertEquals("Leave dates collected", ((TextView) shown("meeting_detail_tv_minutes")).getText().toString());
        // After the edit, the details count one attending and no apologies.
        assertEquals("1", ((TextView) shown("meeting_detail_tv_attendance")).getText().toString());
        assertEquals("0", ((TextView) shown("meeting_detail_tv_apology")).getText().toString());
        assertEquals("Erin|Educator|", rowTexts((RecyclerView) shown("meeting_detail_rv_staffs")));
    }

    @Test
    public void boardCreateAddListAndCard() throws Exception {
        // The boards code unlocks the Boards feature.
        staff("boards");
        clickRow("report_listing_recycler_view", "Boards");
        assertEquals("ListBoardActivity", screen());
        Activity boards = app.current;
        click("toolbar_btn_right");
        assertEquals("AddBoardActivity", screen());
        app.type("add_board_tv_title", "Room makeover");
        click("toolbar_btn_right");
        JsonObject board = app.server.store().all("boards").get(0);
        assertEquals("Room makeover", board.get("name").getAsString());
        back(boards);
        // The board's row shows its creator's name after a dash.
        assertTrue(rowTexts((RecyclerView) shown("list_board_recycler_view")).contains(" - Alex Admin|"));
        clickRow("list_board_recycler_view", "Room makeover");
        assertEquals("BoardDetailsActivity", screen());
        Activity details = app.current;

        // On the board screen the right toolbar button opens a dialog that adds a list.
        click("toolbar_btn_right");
        ((TextView) dialogView("dialog_board_list_edt")).setText("To do");
        dialogView("dialog_board_list_btn_ok").performClick();
        app.settle();
        // The first list's name is stored in the board's list1 field.
        assertEquals("To do", app.server.store().all("boards").get(0).get("list1").getAsString());
        // The failure message shows the board's texts and the latest toast, to show why the list
        // is missing.
        assertTrue(texts(shown("board_details_board_view")) + ShadowToast.getTextOfLatestToast(), hasText(shown("board_details_board_view"), "To do"));

        // The label's parent is the clickable footer that opens the add-card screen.
        View addCard = withText(shown("board_details_board_view"), "Add another card");
        ((View) addCard.getParent()).performClick();
        app.settle();
        assertEquals("AddBoardCardActivity", screen());
        app.type("add_card_edt_description", "Paint the reading corner");
        ((Spinner) shown("add_card_spn_relevance")).setSelection(3);
        // Saves the card with the relevance item at index 3, which the next lines expect to be
        // stored as Neutral.
        click("toolbar_btn_right");
        JsonObject card = app.server.store().all("boardcards").get(0);
        // A card added under the first list is stored with list set to list1.
        assertEquals("list1", card.get("list").getAsString());
        assertEquals("Neutral", card.get("relevance").getAsString());
        back(details);
        BoardView view = (BoardView) shown("board_details_board_view");
        // The failure message gives the column count and the number of cards in the first column.
        assertTrue(view.getColumnCount() + " " + view.getRecyclerView(0).getAdapter().getItemCount(), rowTexts(view.getRecyclerView(0)).contains("Paint the reading corner"));

        clickRow(view.getRecyclerView(0), "Paint the reading corner"); // the card opens, is edited, then deleted
        assertEquals("AddBoardCardActivity", screen());
        assertEquals("Neutral", ((Spinner) shown("add_card_spn_relevance")).getSelectedItem());
        // On an existing card, the first press of the toolbar button turns editing on; the second
        // press, below, saves.
        click("toolbar_btn_right");
        app.type("add_card_edt_description", "Paint the reading corner blue");
        click("toolbar_btn_right");
        assertEquals("Paint the reading corner blue", card.get("description").getAsString());
        back(details);
        ((View) withText(shown("board_details_board_view"), "Add another card").getParent()).performClick(); // a newer card
        // Settling lets the add-card screen open for the newer card.
        app.settle();
        app.type("add_card_edt_description", "Buy cushions");
        click("toolbar_btn_right");
        back(details);
        click("toolbar_btn_right"); // a second list, Done, and the cards dragged onto it, the newer one above
        ((TextView) dialogView("dialog_board_list_edt")).setText("Done");
        dialogView("dialog_board_list_btn_ok").performClick();
        app.settle();
        // The first card is dropped 300 px down the new list and the newer one at 1 px, so the
        // newer card ends up above it.
        drag("Paint the reading corner blue", 300);
        drag("Buy cushions", 1);
        app.current.onBackPressed(); // reopened, the board shows the cards in Done in that order
        back(boards);
        clickRow("list_board_recycler_view", "Room makeover");
        // Reopened, the second column lists its cards in the order they were dropped.
        assertEquals("Buy cushions|Paint the reading corner blue|", rowTexts(((BoardView) shown("board_details_board_view")).getRecyclerView(1)));
        clickRow(((BoardView) shown("board_details_board_view")).getRecyclerView(1), "Paint the reading corner blue");
        // Deleting the opened card leaves one card in the store.
        click("add_card_btn_delete");
        assertEquals(1, app.server.store().all("boardcards").size());
    }

    /** Drags the first list's card with this text onto the second list, at this height in it. */
    private void drag(String card, int y) throws Exception {
        BoardView view = (BoardView) shown("board_details_board_view");
        // A long click starts the board's drag of that card.
        row(view.getRecyclerView(0), card).itemView.performLongClick();
        View list = view.getRecyclerView(1);
        // The point lies 10 px inside the second column's left edge, less the board's horizontal
        // scroll, which gives x in the board view's own coordinates.
        float x = ((View) list.getParent()).getLeft() + 10 - view.getScrollX();
        // A move, then a release at the same point, drops the card at height y in the second list.
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, list.getTop() + y, 0));
        app.settle();
    }

    @Test
    public void staffDirectoryListsStaffAndOpensProfile() throws Exception {
        // No package: the staff directory opens its own screen.
        staff();
        clickRow("report_listing_recycler_view", "Staff Directory");
        assertEquals("StaffProfileActivity", screen());
        clickRow("staff_profile_recycler_view", "Erin Educator");
        // Tapping a member shows the profile fragment, whose view has been created.
        assertNotNull(((FragmentActivity) app.current).getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void leftMenuRoomsTreeAndChildSearchOpenChildDetail() throws Exception {
        staff();
        Activity tasks = app.current; // the admin checks into the centre, then into Koalas
        clickRow("report_listing_recycler_view", "Centre Check In");
        // Submitting checks the admin into the centre; that screen and the one under it are then
        // closed.
        click("centre_check_in_btn_submit");
        app.current.onBackPressed();
        back(tasks);
        ReflectionHelpers.callInstanceMethod(tasks, "onPostResume"); // resumes its fragments too, as Android does: the task list reloads
        app.settle();
        // After the task list reloads, the room check-in row is used.
        clickRow("report_listing_recycler_view", "Staff Room Check In");
        clickRow("staff_check_in_recycler_view", "Koalas");
        // Checking into a room asks for confirmation, and only the positive button checks in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        app.current.onBackPressed();
        back(tasks);
        // The left toolbar button opens the drawer that holds the menu.
        click("toolbar_btn_left");
        // A refresh loads the rooms tree with the new check-in.
        refresh((SwipeRefreshLayout) byId("menu_refresh_layout"));
        RecyclerView menu = (RecyclerView) byId("menu_recycler_view");
        assertTrue(rowTexts(menu), rowTexts(menu).contains("Joeys"));
        assertEquals("1", ((TextView) byId("menu_stats_tv_staff")).getText().toString()); // staff in rooms
        assertEquals("2", ((TextView) byId("menu_stats_tv_staff_req")).getText().toString()); // each room needs one
        SearchView search = (SearchView) byId("menu_search_view");
        search.getSearchView().setText("Mia");
        // The child search, like the board search, runs on the Done action.
        search.getSearchView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        app.settle();
        // A child's row in the search results opens the child detail screen.
        clickRow(menu, "Mia Parent");
        assertEquals("ChildDetailActivity", screen());
    }

    @Test
    public void leftMenuParentSeesOwnChildren() throws Exception {
        // A parent signs in to MainActivity, where the left menu lists the family's children.
        app = new AppDriver("stubs/server/data/centre.json").launch().signIn("parent@example.com", "parent123");
        assertEquals("MainActivity", screen());
        click("toolbar_btn_left");
        // The family account row expands to show the children, and a child's row opens its detail
        // screen.
        clickRow((RecyclerView) byId("menu_recycler_view"), "Family Account");
        clickRow((RecyclerView) byId("menu_recycler_view"), "Mia Parent");
        assertEquals("ChildDetailActivity", screen());
    }

    @Test
    public void addScreensSendNothingWhileARequiredFieldIsEmpty() throws Exception {
        // All three codes are given so every add screen can be reached.
        staff("dalvelix", "staffmeetings", "boards");
        // Each entry holds the add screen's class, the store collection it writes to and the task
        // list row that leads to it.
        Object[][] screens = {{AddMessageActivity.class, "messages", "Staff Message Board"}, {AddDalveLixActivity.class, "dalvelix", "Staff Communication Diary"},
            {AddWelreVanActivity.class, "meetings", "Staff Meeting Minutes"}, {AddBoardActivity.class, "boards", "Boards"}};
        for (Object[] add : screens) {
            clickRow("report_listing_recycler_view", (String) add[2]);
            click("toolbar_btn_right"); // the list's add button
            // The second press is the add screen's save, made while every field is still empty.
            click("toolbar_btn_right");
            assertEquals(((Class<?>) add[0]).getSimpleName(), screen());
            // The screen is still open and its collection is still empty.
            assertTrue(!app.current.isFinishing() && app.server.store().all((String) add[1]).isEmpty());
            app.back().back(); // the task list
        }
    }

    /** Pulls a list down to refresh it, as the user does. */
    private void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is private and has no getter, so it is read by reflection.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is shown first, as a pull does, before the listener is called directly.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        app.settle();
    }

    /** Back from a finished screen to the one that started it, with its result. */
    private void back(Activity parent) throws Exception {
        // Requires the child to have finished; the message names the screen and the latest toast,
        // which often says why it stayed open.
        assertTrue(screen() + " still open: " + ShadowToast.getTextOfLatestToast(), app.current.isFinishing());
        Activity child = app.current;
        app.current = parent;
        // The parent is resumed through the instrumentation rather than AppDriver.back, so the
        // driver's record of shown screens is left as it was.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parent);
        try {
            // ShadowActivity throws when the parent never started this intent for a result; that
            // case is ignored.
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started without a result
        }
        app.settle();
    }

    private View dialogView(String id) {
        // Reads the most recent dialog, so the dialog wanted must be the last one opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(app.current.getResources().getIdentifier(id, "id", app.current.getPackageName()));
    }

    private static View withText(View v, String text) {
        // Returns the first match in depth-first order, or null when none shows the text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens a popup menu by its button and picks an item. */
    private void menu(String button, String item) throws Exception {
        click(button);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Runs the item's handler by its id, as a tap on the open popup would, with no flags.
        popup.getMenu().performIdentifierAction(app.current.getResources().getIdentifier(item, "id", app.current.getPackageName()), 0);
        app.settle();
    }
}

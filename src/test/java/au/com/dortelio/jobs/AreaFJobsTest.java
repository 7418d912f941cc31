/*
 * Robolectric tests that drive the app's screens end to end. Each test builds an AppDriver over a
 * JSON data file, may set a centre package in the server's store, and signs in as a staff member
 * or a parent. It then clicks, types and reads the screens, and checks both what they show and
 * what records the server's store gained. The helpers share two fields: app, whose current
 * activity every find, click and type acts on, and home, the activity sign-in ended on. task, menu
 * and myDocuments set app.current back to home before they navigate, and stop shuts down the most
 * recent driver's server after each test.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.calvelix.CalveLixActivity;
import au.com.dortelio.ui.drasaza.DrasaZaActivity;
import au.com.dortelio.ui.nottagged.NotTaggedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Area F and G jobs: each signed in through the real sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AreaFJobsTest {
    /**
     * Stays null if the AppDriver constructor throws, which is why stop checks it before stopping
     * the server.
     */
    private AppDriver app;
    /**
     * Set by as from the driver's current activity once sign-in finishes. Setting app.current back
     * to it is how the helpers return to the start screen without pressing back.
     */
    private android.app.Activity home; // where sign-in leads: staff to the "Select Task" list, parents to the main screen

    /**
     * Runs after every test, but only the server of the last driver built is stopped. A test that
     * signs in twice stops the first server itself.
     */
    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    /** Signs in; a centre package given here is bought before sign-in, when the app reads the centre's config. */
    private AppDriver as(String email, String password, String... skus) throws Exception {
        // A fresh driver is built on each call, so a second sign-in in one test replaces both app
        // and home.
        app = new AppDriver("stubs/server/data/centre.json");
        // With no skus the store is left as the data file has it. Otherwise centre1 gets the
        // "Premium" package with exactly the skus given.
        if (skus.length > 0) app.server.store().setCentrePackage("centre1", "Premium", skus);
        // launch, signIn and current are chained, so home is whatever activity is showing once
        // sign-in has settled.
        home = app.launch().signIn(email, password).current;
        return app;
    }

    /**
     * Staff sign-in passes any skus through, so a test can unlock tasks that only a package shows.
     */
    private AppDriver staff(String... skus) throws Exception { return as("admin@sunnydays.example", "admin123", skus); }

    /**
     * Parent sign-in never sets a package.
     */
    private AppDriver parent() throws Exception { return as("parent@example.com", "parent123"); }

    /** Back on the "Select Task" list, taps a task. */
    private void task(String name) throws Exception {
        // The tap searches home's task list even when later screens are still open on top of it.
        app.current = home;
        app.tapRow("report_listing_recycler_view", name);
    }

    /** Back on the parent's main screen, opens the left menu and taps a row (opening its group first if it is closed). */
    private void menu(String group, String row) throws Exception {
        app.current = home;
        // The toolbar button is clicked only when the drawer is not already open at START.
        // clickShown is used because more than one view may carry the toolbar id.
        if (!((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(au.com.dortelio.kindalin.R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.START)) clickShown("toolbar_btn_left");
        // rowWith returning null means the row's group is collapsed, so the group header is tapped
        // first to expand it. A second call for the same group then finds the row directly.
        if (app.rowWith("menu_recycler_view", row) == null) app.tapRow("menu_recycler_view", group);
        app.tapRow("menu_recycler_view", row);
    }

    /** Back on the "Select Task" list, its more menu's first item: My Documents. */
    private void myDocuments() throws Exception {
        app.current = home;
        app.click("report_listing_imv_more");
        ((app.teldadex.TeldaDexFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments().get(0)).optionPopup.performItemClick(0);
        app.settle();
    }

    /**
     * The cast throws if the id resolves to a view that is not a RecyclerView.
     */
    private RecyclerView list(String id) {
        return (RecyclerView) app.find(id);
    }

    /** Clicks row `pos` of a list (or the view `child` inside it) as a finger would. */
    private void clickRow(String listId, int pos, String child) throws Exception {
        // row forces a layout first, so the view holder exists before it is clicked.
        row(listId, pos, child).performClick();
        app.settle();
    }

    /** Clicks a view that sends the user out of the app and answers the Intent it started (settling would try to show it). */
    private Intent clickOut(View view) throws Exception {
        view.performClick();
        // The started Intent is read before settling and is consumed from the shadow's queue. It
        // is null if the click started nothing.
        Intent out = shadowOf(app.current).getNextStartedActivity();
        app.settle();
        return out;
    }

    /**
     * Returns the row's item view, or the named child inside it, for the given adapter position.
     */
    private View row(String listId, int pos, String child) {
        RecyclerView rv = list(listId);
        // A RecyclerView binds view holders only after measure and layout, so it is given an exact
        // 1080 by 1920 box here. A position that does not fit in that box has no holder, and the
        // next line then throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        // The child id is looked up by name against the current activity's resources and package,
        // so the name must match a resource id in that package.
        if (child != null) row = row.findViewById(app.current.getResources().getIdentifier(child, "id", app.current.getPackageName()));
        return row;
    }

    /** The shown view with this id (a fragment's toolbar may sit over a hidden one of its host). */
    private View shown(View view, int id) {
        // A view that is not shown has no shown descendants, so its whole subtree is skipped. The
        // search is depth first in child order and returns the first shown match.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickShown(String id) throws Exception {
        // If no shown view carries the id, shown returns null and performClick throws, failing the
        // test.
        shown(app.current.getWindow().getDecorView(), app.current.getResources().getIdentifier(id, "id", app.current.getPackageName())).performClick();
        app.settle();
    }

    /**
     * Depth first over shown views only; true at the first TextView whose text contains the
     * string.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        // A substring match: "Pram" would also match longer text that contains it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private boolean shows(String text) {
        return shows(app.current.getWindow().getDecorView(), text);
    }

    /**
     * Takes the final element of the store's collection as the record a test has just written.
     */
    private JsonObject last(String coll) {
        List<JsonObject> all = app.server.store().all(coll);
        // Fails with the collection's name in the message when nothing was stored, rather than
        // throwing on get(-1).
        assertTrue(coll + " is empty", !all.isEmpty());
        return all.get(all.size() - 1);
    }

    private static String str(JsonObject o, String key) {
        // Returns null both for a missing key and for a JSON null. getAsString throws if the value
        // is an object or an array.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // F1
    @Test
    public void curriculumProgramListDetailAndUpdate() throws Exception {
        // No package is needed for the Curriculum Program task.
        staff();
        task("Curriculum Program");
        assertEquals("the centre's programs", 2, list("curriculum_program_rv").getAdapter().getItemCount());
        assertTrue(shows("Under the sea"));
        // The click goes to the item_curriculum_ll view inside row 0, not to the row view itself.
        clickRow("curriculum_program_rv", 0, "item_curriculum_ll");
        assertEquals("ProgramDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Ocean week"));
        app.click("toolbar_btn_right");
        assertEquals("UpdateProgramActivity", app.current.getClass().getSimpleName());
        app.type("btnUpdateProgramEvaluation", "Children loved the fish");
        app.type("btnUpdateProgramReflection", "Add more water play");
        app.click("toolbar_btn_right");
        // The saved fields are read straight from the store's prog1 record, the program behind row
        // 0.
        JsonObject saved = app.server.store().find("programs", "prog1");
        assertEquals("Children loved the fish", str(saved, "evaluation"));
        assertEquals("Add more water play", str(saved, "reflection"));
        // Reopening from home checks that the values come back from the server, not just from the
        // screen that was typed into.
        task("Curriculum Program");
        clickRow("curriculum_program_rv", 0, "item_curriculum_ll");
        app.click("toolbar_btn_right");
        assertEquals("reopened, the program shows what was saved", "Children loved the fish", ((TextView) app.find("btnUpdateProgramEvaluation")).getText().toString());
        assertEquals("Add more water play", ((TextView) app.find("btnUpdateProgramReflection")).getText().toString());
    }

    // F1: evaluating an experience of the program
    @Test
    public void staffEvaluatesProgramExperience() throws Exception {
        staff();
        task("Curriculum Program");
        clickRow("curriculum_program_rv", 0, "item_curriculum_ll");
        assertTrue(shows("Sea creature collage"));
        // Row 1's evaluation button opens a dialog, which is then fetched as the latest dialog
        // Robolectric saw.
        row("program_detail_rv", 1, "item_curriculum_btn_evaluation").performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(au.com.dortelio.kindalin.R.id.dialog_program_evaluation_rl_media).performClick();
        // The media tap starts a picker activity. Instead of running it, the test feeds its result
        // back with a photo under the "intent_injury_media" extra, the key every media screen in
        // this file reads.
        shadowOf(app.current).receiveResult(shadowOf(app.current).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("intent_injury_media", AreaCChildJobsTest.photo()));
        ((TextView) dialog.findViewById(au.com.dortelio.kindalin.R.id.dialog_program_evaluation_edt)).setText("They used shells and sand");
        dialog.findViewById(au.com.dortelio.kindalin.R.id.dialog_program_evaluation_btn_ok).performClick();
        // Services queued by the save run only after the UI has settled.
        AreaCChildJobsTest.runServices(app.settle());
        JsonObject evaluation = last("evaluations");
        assertTrue(evaluation.toString().contains("They used shells and sand"));
        // The stored evaluation must also carry cat1 as well as the typed text.
        assertTrue(evaluation.toString().contains("cat1"));
        assertTrue("the reloaded program shows the evaluation", shows("They used shells and sand"));
        ViewGroup photos = (ViewGroup) row("program_detail_rv", 1, "item_program_detail_rev_images");
        assertEquals("the evaluation's photo shows", 1, photos.getChildCount());
        // The image inside row 1 opens a preview, and back returns to the detail list for the next
        // steps.
        clickRow("program_detail_rv", 1, "evaluation_imv_temp");
        assertEquals("it opens its preview", "PreviewActivity", app.current.getClass().getSimpleName());
        app.back();
        // Clicking item_program_detail_view_click ticks the experience. The check reads the
        // checkbox after the screen reloads.
        row("program_detail_rv", 1, "item_program_detail_view_click").performClick();
        app.settle();
        assertTrue("ticked after the reload", ((android.widget.CheckBox) row("program_detail_rv", 1, "item_program_detail_cb")).isChecked());
        task("Curriculum Program");
        // Back on the list, the program's progress text must contain "100%".
        assertTrue("the list counts the ticked experience", shows("100%"));
    }

    // F2
    @Test
    public void parentGivesProgramFeedback() throws Exception {
        parent();
        menu("Curriculum Program", "Under the sea");
        app.click("toolbar_btn_right");
        // Sending with the message field still empty must store nothing, which the next line
        // checks.
        app.click("feedback_btn_send");
        assertTrue("an empty message is not sent", app.server.store().all("programfeedback").isEmpty());
        app.type("feedback_edt_msg", "Mia talked about the fish all week");
        app.click("feedback_btn_send");
        JsonObject sent = last("programfeedback");
        assertEquals("Mia talked about the fish all week", str(sent, "feedback"));
        // refid ties the feedback to prog1, the program opened from the menu row.
        assertEquals("prog1", str(sent, "refid"));
        // The expected toast comes from the string resource, so the check follows any change to
        // msg_parent_feedback.
        assertEquals(app.current.getString(au.com.dortelio.kindalin.R.string.msg_parent_feedback), ShadowToast.getTextOfLatestToast());
    }

    // F3
    @Test
    public void parentReadsQipAndGivesFeedback() throws Exception {
        parent();
        menu("Centre", "View Centre QIP");
        assertTrue(shows("Strong play-based program"));
        app.click("toolbar_btn_right");
        app.type("feedback_edt_msg", "More outdoor time please");
        app.click("feedback_btn_send");
        // The QIP's toolbar right button opens the same feedback form the program uses.
        assertEquals("More outdoor time please", str(last("qipfeedback"), "feedback"));
    }

    // F3: staff add a photo to a quality area; the reloaded QIP is the same one with the photo
    @Test
    public void staffAddsQipPhoto() throws Exception {
        staff();
        task("View Centre QIP");
        // As in the program evaluation, the picker's result is handed back directly instead of
        // running the picker.
        app.find("qip_rl_qa_media").performClick();
        shadowOf(app.current).receiveResult(shadowOf(app.current).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("intent_injury_media", AreaCChildJobsTest.photo()));
        app.click("qip_btn_upload");
        AreaCChildJobsTest.runServices(app);
        // The count stays at 1, so the upload updated the existing QIP record rather than adding
        // one.
        assertEquals("one QIP, updated", 1, app.server.store().all("qip").size());
        assertTrue(shows("Strong play-based program"));
        // One photo is expected in qip_rc_media after the reload.
        assertEquals("the reloaded QIP shows the photo", 1, list("qip_rc_media").getAdapter().getItemCount());
    }

    // F4
    @Test
    public void staffReflectionsListed() throws Exception {
        staff();
        task("Staff Reflections");
        assertEquals(1, list("staff_reflections_recycler_view").getAdapter().getItemCount());
        assertTrue(shows("Outdoor play"));
        // clickShown is used here because the fragment's toolbar may sit over a hidden toolbar of
        // its host with the same id.
        clickShown("toolbar_btn_right");
        assertEquals("ReflectionActivity", app.current.getClass().getSimpleName());
        app.type("reflection_edt_title", "Block building");
        app.click("toolbar_btn_right");
        // Still one record, the one from the data file: a title alone is rejected.
        assertEquals("a reflection without its text is not sent", 1, app.server.store().all("reflections").size());
        app.type("reflection_edt_reflection", "Towers grew taller each day");
        app.click("toolbar_btn_right");
        JsonObject added = last("reflections");
        assertEquals("Block building", str(added, "title"));
        assertEquals("Towers grew taller each day", str(added, "reflection"));
        task("Staff Reflections");
        assertEquals("the list shows the new reflection", 2, list("staff_reflections_recycler_view").getAdapter().getItemCount());
        // The test does not assume the list's order. If row 0's title is not the new one, the
        // two-item list puts it at position 1.
        int pos = ((TextView) row("staff_reflections_recycler_view", 0, "item_staff_reflection_tv_title")).getText().toString().equals("Block building") ? 0 : 1;
        // The staff name shown is the signed-in staff member's own name.
        assertEquals("Alex Admin", ((TextView) row("staff_reflections_recycler_view", pos, "item_staff_reflection_tv_staff_name")).getText().toString());
        clickRow("staff_reflections_recycler_view", pos, null);
        assertTrue("it opens", shows("Towers grew taller each day"));
    }

    // F5
    @Test
    public void parentReadsAndAcknowledgesPolicy() throws Exception {
        parent();
        menu("Centre", "Useful Documents");
        assertTrue(shows("Sun protection policy"));
        // In the seeded list, row 1 is the sun protection policy, the record the next assertions
        // expect as policy1.
        clickRow("document_recycler_view", 1, null);
        assertEquals("DocumentDetailActivity", app.current.getClass().getSimpleName());
        // On this screen toolbar_btn_filter is the acknowledge button.
        app.click("toolbar_btn_filter");
        assertEquals("policy1", str(last("policyacks"), "documentid"));
        // find returns null once the view is gone, so assertNull checks that the button was
        // removed.
        assertNull("the acknowledge button goes", app.find("toolbar_btn_filter"));
        menu("Centre", "Useful Documents");
        clickRow("document_recycler_view", 1, null);
        // The WebView's last loaded URL is checked by its ending only.
        assertTrue("the policy shows", shadowOf((android.webkit.WebView) app.find("document_detail_wv")).getLastLoadedUrl().endsWith("sun-protection.pdf"));
        assertNull("reopened, it is acknowledged already", app.find("toolbar_btn_filter"));
        menu("Centre", "Useful Documents");
        // Row 2 is a policy with questions: acknowledging it opens the questions rather than
        // storing an acknowledgement at once.
        clickRow("document_recycler_view", 2, null);
        app.click("toolbar_btn_filter");
        app.find("item_document_question_ans").performClick(); // yes to the first question, no to the second
        app.click("toolbar_btn_right");
        // The Responses array must match exactly, in question order, with the unanswered comments
        // field stored as an empty string.
        assertEquals("the answers are stored as given", "[{\"question\":\"I have read the water safety policy\",\"answer\":\"yes\"},"
                + "{\"question\":\"My child may join water play\",\"answer\":\"no\"},{\"question\":\"Comments/Feedback\",\"answer\":\"\"}]", last("policyfeedback").get("Responses").toString());
        menu("Centre", "Useful Documents");
        clickRow("document_recycler_view", 2, null);
        assertNull("reopened, the answered policy is acknowledged", app.find("toolbar_btn_filter"));
    }

    // F5, staff documents (the task list's extras)
    @Test
    public void staffAcknowledgesStaffDocument() throws Exception {
        // The "staffdocuments" sku is set before sign-in so the Staff Documents task shows.
        staff("staffdocuments");
        task("Staff Documents");
        assertTrue(shows("Staff handbook"));
        clickRow("document_recycler_view", 1, null);
        assertEquals("DocumentDetailActivity", app.current.getClass().getSimpleName());
        app.click("toolbar_btn_filter");
        assertEquals("sdoc1", str(last("staffdocumentacks"), "documentid"));
        task("Staff Documents");
        clickRow("document_recycler_view", 1, null);
        // The acknowledgement survives reopening, because the button stays absent.
        assertNull("reopened, it is acknowledged already", app.find("toolbar_btn_filter"));
    }

    // F5: a staff member uploads a personal document; My Documents lists it
    @Test
    public void staffAddsPersonalDocument() throws Exception {
        staff();
        // My Documents is reached through the task list's more menu, not through a task row.
        myDocuments();
        app.click("toolbar_btn_right");
        assertEquals("StaffAddDocumentActivity", app.current.getClass().getSimpleName());
        app.find("staff_add_document_rl_media").performClick();
        // The picker result again carries the photo under "intent_injury_media".
        shadowOf(app.current).receiveResult(shadowOf(app.current).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("intent_injury_media", AreaCChildJobsTest.photo()));
        // type returns the driver, so the two fields are filled in one chain.
        app.type("staff_add_document_item_edt_title", "First aid certificate").type("staff_add_document_item_edt_des", "Renewed this year");
        app.click("toolbar_btn_right");
        AreaCChildJobsTest.runServices(app);
        // runServices must finish the upload before the toast checked here appears.
        assertEquals("Document uploaded.", ShadowToast.getTextOfLatestToast());
        myDocuments();
        assertTrue("My Documents lists it", shows("First aid certificate"));
    }

    // F6
    @Test
    public void staffListsForms() throws Exception {
        // The "formbuilder" sku unlocks the Forms task. Two fields are then added to form1's
        // formjson in the store before the task opens, so the screen builds an email field and a
        // checkbox group from them.
        staff("formbuilder");
        // Gson's parseString reads leniently, so the single quotes and unquoted keys here parse.
        app.server.store().find("forms", "form1").getAsJsonArray("formjson").add(JsonParser.parseString("{type:'email',label:'Parent email',value:'',required:true}"));
        app.server.store().find("forms", "form1").getAsJsonArray("formjson").add(JsonParser.parseString("{type:'checkbox-group',label:'Photo consent',values:[{label:'Photo consent',value:'yes'}]}"));
        task("Forms");
        assertEquals(1, list("form_builder_rv").getAdapter().getItemCount());
        assertTrue(shows("Excursion consent"));
        clickRow("form_builder_rv", 0, null);
        assertEquals("FormDetailsActivity", app.current.getClass().getSimpleName());
        // On this screen form_details_btn_sign_in submits the form.
        app.click("form_details_btn_sign_in");
        assertTrue("a required field left empty is not sent", app.server.store().all("formanswers").isEmpty());
        ((android.widget.EditText) app.current.findViewById(android.R.id.content).findViewWithTag("Parent name")).setText("Pat Parent");
        ((android.widget.EditText) app.current.findViewById(android.R.id.content).findViewWithTag("Parent email")).setText("pat@example.com");
        ((android.widget.CheckBox) app.current.findViewById(android.R.id.content).findViewWithTag("Photo consent")).setChecked(true);
        // The three inputs above were found by tags equal to their field labels and filled in code
        // before this submit.
        app.click("form_details_btn_sign_in");
        JsonObject answer = last("formanswers");
        assertEquals("form1", str(answer, "formid"));
        assertTrue(str(answer, "formresponse").contains("Pat Parent"));
        assertTrue(str(answer, "formresponse").contains("pat@example.com"));
        // formresponse holds JSON with escaped quotes, so backslashes are removed before the key
        // and value pair is matched.
        assertTrue("a ticked box is sent as Yes", str(answer, "formresponse").replace("\\", "").contains("\"Photo consent\":\"Yes\""));
    }

    // G1
    @Test
    public void libraryBookDetails() throws Exception {
        parent();
        // The library opens from a button on the parent's home toolbar.
        clickShown("toolbar_btn_library");
        assertTrue(shows("The Very Hungry Caterpillar"));
        clickRow("library_list_recycler_view", 0, null);
        assertEquals("LibraryDetailsActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Eric Carle"));
        app.type("details_edt_message", "A favourite at bedtime");
        app.click("details_btn_send");
        assertEquals("A favourite at bedtime", str(last("libraryreviews"), "review"));
        // After the send the detail list reloads with two rows, and the new review sits at
        // position 1.
        assertEquals("the reloaded item shows the review", 2, list("library_detail_recycler_view").getAdapter().getItemCount());
        assertEquals("A favourite at bedtime", ((TextView) row("library_detail_recycler_view", 1, "item_library_review_tv_review")).getText().toString());
        // The reviewer name shown is the signed-in parent's name.
        assertEquals("Pat Parent", ((TextView) row("library_detail_recycler_view", 1, "item_library_review_tv_name")).getText().toString());
    }

    // G1: adding a book starts the barcode scan; the ISBN lookup (Open Library) can't be had here
    @Test
    public void staffAddsBookStartsIsbnScan() throws Exception {
        staff();
        // tapRow is called directly here; it works only because app.current is still home straight
        // after sign-in.
        app.tapRow("report_listing_recycler_view", "Book Library");
        // performClick does not settle, so the started Intent is still queued on the next line.
        app.find("toolbar_btn_right").performClick();
        Intent add = shadowOf(app.current).getNextStartedActivity();
        // The add screen is built by hand from that Intent's component and extras and becomes
        // app.current.
        app.current = org.robolectric.Robolectric.buildActivity(Class.forName(add.getComponent().getClassName()).asSubclass(android.app.Activity.class), add).setup().get();
        assertEquals("AddLibraryItemActivity", app.current.getClass().getSimpleName());
        // The scan Intent is queued on the new activity by its own setup, with no click needed.
        Intent scan = shadowOf(app.current).getNextStartedActivity();
        assertEquals("the scan starts at once", "com.google.zxing.client.android.SCAN", scan.getAction());
        // the scanner hands back the barcode it read; the book is looked up by its ISBN
        shadowOf(app.current).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "9780060254926"));
        app.settle();
        // The title and author must be filled in from the ISBN lookup after the result arrives.
        assertEquals("Where the Wild Things Are", ((TextView) app.find("add_library_item_edt_title")).getText().toString());
        assertEquals("Maurice Sendak", ((TextView) app.find("add_library_item_edt_author")).getText().toString());
        app.click("add_library_item_btn_submit");
        app.back();
        // Reopened from home, the list must show the added book with its "ISBN:" prefix.
        task("Book Library"); // the list shows the added book's ISBN
        assertTrue(shows("ISBN:9780060254926"));
    }

    // G2
    @Test
    public void swapShopListAndItem() throws Exception {
        parent();
        clickShown("toolbar_btn_right"); // the timeline's market button
        assertEquals(1, list("buy_swap_sell_recycler_view").getAdapter().getItemCount());
        assertTrue(shows("Pram"));
        clickRow("buy_swap_sell_recycler_view", 0, null);
        assertEquals("MarketItemDetailActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Barely used"));
        app.type("market_detail_edt_message", "Is it still available?");
        app.click("market_detail_btn_send");
        JsonObject comment = last("swapshopcomments");
        assertEquals("item1", str(comment, "refid"));
        // The sent comment must appear on the same screen after the send.
        assertTrue(shows("Is it still available?"));
    }

    /**
     * The first toolbar click opens the swap shop from the timeline; the second, on that screen,
     * opens the add form.
     */
    @Test
    public void swapShopAddItemWithPhoto() throws Exception {
        parent();
        clickShown("toolbar_btn_right");
        app.click("toolbar_btn_right");
        assertEquals("AddSellItemActivity", app.current.getClass().getSimpleName());
        // Row 0 of the media list holds the add button.
        row("item_add_sell_item_rv_media", 0, "item_buy_swap_sell_btn_add").performClick();
        // the camera screen hands back the photo it took (a file in the app's media folder, request 108)
        Intent camera = shadowOf(app.current).getNextStartedActivity();
        // A three-byte file is written into the media folder getMediaDir returns, so the photo's
        // path points to a real file.
        java.io.File file = new java.io.File(new app.auth.MediaUploader().getMediaDir(false, app.current), "cot.jpg");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
        photo.setMediaType("image");
        photo.setData(file.getPath());
        photo.setThumbnail(file.getPath());
        shadowOf(app.current).receiveResult(camera, android.app.Activity.RESULT_OK,
                new Intent().putExtra("intent_injury_media", new java.util.ArrayList<>(java.util.List.of(photo))));
        app.type("add_market_item_tv_title", "Cot").type("add_market_item_tv_des", "Wooden cot").type("add_market_item_tv_price", "80");
        app.click("toolbar_btn_right");
        AreaCChildJobsTest.runServices(app);
        JsonObject item = last("swapshop");
        assertEquals("Cot", str(item, "title"));
        String url = str(item, "mediaurl");
        // The stored mediaurl must start with the swap shop items prefix and end in ".jpg"; the
        // URL is the failure message.
        assertTrue(url, url.startsWith("image/sunnydays/swapshopitems/") && url.endsWith(".jpg"));
        // Path.endsWith compares whole path elements, so some file under the app's files folder
        // must end with the URL's full relative path.
        assertTrue("stored", java.nio.file.Files.walk(app.current.getFilesDir().toPath()).anyMatch(f -> f.endsWith(url)));
        assertEquals("Your item will be listed once it has been approved.", ShadowToast.getTextOfLatestToast());
    }

    // G3
    @Test
    public void newsScreensShowTheirFeedsAndOpenARow() throws Exception {
        staff();
        app.find("report_listing_imv_more").performClick();
        // The more menu's popup is fetched from the application shadow as the latest popup window,
        // and its content is its ListView.
        android.widget.ListView options = (android.widget.ListView) shadowOf(app.current.getApplication()).getLatestPopupWindow().getContentView();
        // Position 3 is clicked, passing 3 as the id as well.
        options.performItemClick(null, 3, 3); // Early Years News
        app.settle();
        assertEquals("CalveLixActivity", app.current.getClass().getSimpleName());
        assertEquals(2, list("staff_news_recycler_view").getAdapter().getItemCount());
        assertTrue(shows("Play-based learning in the early years"));
        // The row leaves the app, so clickOut returns the Intent it started instead of letting
        // settle run it.
        Intent article = clickOut(row("staff_news_recycler_view", 0, "item_staff_news_view"));
        assertEquals("a Custom Tab", Intent.ACTION_VIEW, article.getAction());
        // Uri.encode escapes the article URL, matching the form it takes inside the q parameter.
        assertTrue(String.valueOf(article.getData()), String.valueOf(article.getData()).contains("q=" + android.net.Uri.encode("https://news.example/2024/05/02/play-based-learning-in-the-early-years/")));
        // The staff server is stopped here, because stop only stops the server of the driver
        // parent() builds next.
        app.server.stop();
        parent();
        // A local copy of the parent's start screen, shadowing the field of the same name.
        android.app.Activity home = app.current;
        clickShown("toolbar_btn_video");
        assertEquals("SchoolingOnlineActivity", app.current.getClass().getSimpleName());
        assertEquals(2, list("schooling_online_recycler_view").getAdapter().getItemCount());
        assertTrue(shows("Counting songs for preschoolers"));
        Intent video = clickOut(row("schooling_online_recycler_view", 0, null));
        assertEquals(au.com.dortelio.ui.preview.PreviewActivity.class.getName(), video.getComponent().getClassName());
        // The row passes the video's address to the preview as its "intent_preview_media" extra.
        assertEquals("https://www.youtube.com/watch?v=q7Xc2LmT9aB", video.getStringExtra("intent_preview_media"));
        // Back is pressed on the video list without settling, and app.current is reset by hand.
        app.current.onBackPressed();
        app.current = home;
        // The drawer is opened unconditionally here and the rows are tapped directly, instead of
        // going through menu.
        clickShown("toolbar_btn_left");
        app.tapRow("menu_recycler_view", "News/Newsletters");
        app.tapRow("menu_recycler_view", "Parent News");
        assertEquals("DrasaZaActivity", app.current.getClass().getSimpleName());
        assertTrue(shows("Reading aloud boosts toddlers' vocabulary"));
        Intent read = clickOut(row("parent_news_recycler_view", 0, null));
        assertEquals(au.com.dortelio.ui.browser.WebViewActivity.class.getName(), read.getComponent().getClassName());
        // The WebView screen's "intent_web_url" must contain the article's address, encoded as a q
        // parameter.
        assertTrue(read.getStringExtra("intent_web_url").contains("q=" + android.net.Uri.encode("https://www.sciencedaily.com/releases/2024/05/240502101500.htm")));
    }

    // G4
    @Test
    public void newsletterOpenedAndTracked() throws Exception {
        staff();
        app.current.onBackPressed(); // the task list's back leads to the main screen, whose settings list the newsletters
        // settle and click return the driver, so the steps chain.
        app.settle().click("main_bottom_btn_setting").click("setting_btn_newsletter");
        assertTrue(shows("December newsletter"));
        Intent read = clickOut(row("newsletter_recycler_view", 0, null));
        // The opened Intent's data must end with the newsletter's PDF address.
        assertTrue(String.valueOf(read.getData()).endsWith("https://sunnydays.example/newsletters/december.pdf"));
        // Opening the newsletter also stores a tracking record for news1.
        assertEquals("news1", str(last("newslettertracks"), "documentid"));
    }

    // G5
    @Test
    public void contactTheCentreAndHelpfulWebsites() throws Exception {
        parent();
        app.click("main_bottom_btn_setting").click("setting_btn_contact");
        assertTrue(shows("02 9000 0000"));
        // Tapping the phone number starts a dial Intent rather than calling.
        Intent dial = clickOut(app.find("contact_tv_phone"));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // clickOut leaves the contact screen current, so app.current is reset to home, where the
        // settings buttons are.
        app.current = home;
        app.click("setting_btn_website");
        assertTrue(shows("Raising Children Network"));
        Intent site = clickOut(row("website_recycler_view", 0, null));
        // Unlike the news rows, a website row opens its address unchanged, so the data equals it
        // exactly.
        assertEquals("https://raisingchildren.example", String.valueOf(site.getData()));
    }

    // G6
    @Test
    public void webPageWithFeedbackAndMediaPreview() throws Exception {
        parent();
        menu("Curriculum Program", "Nature play"); // a custom program: its web page, with feedback
        // The URL carries the program id, the centre id and the parent type.
        assertEquals("https://www.portal.example/custom/programs/program.aspx?q=prog2&cId=centre1&type=parent",
                shadowOf((android.webkit.WebView) app.find("web_view_wv")).getLastLoadedUrl());
        app.click("toolbar_btn_right");
        assertEquals("FeedbackActivity", app.current.getClass().getSimpleName());
        menu("Family Account", "Statements/Invoices");
        // Only the start of the statements URL is checked, including the centre and parent ids.
        assertTrue(shadowOf((android.webkit.WebView) app.find("web_view_wv")).getLastLoadedUrl().startsWith("https://www.portal.example/app/statements.aspx?cId=centre1&pId=parent1"));
        assertNotNull("print button", app.find("web_btn_print"));
        menu("Centre", "View Centre QIP"); // the second photo of a quality area
        ViewGroup areas = (ViewGroup) app.find("qip_ll_root");
        RecyclerView photos = null;
        // Scans the quality areas in order until one holds a qip_rc_media list with an adapter. If
        // none does, getChildAt runs past the end, returns null and the loop throws.
        for (int i = 0; photos == null || photos.getAdapter() == null; i++) photos = areas.getChildAt(i).findViewById(au.com.dortelio.kindalin.R.id.qip_rc_media);
        // The height is AT_MOST, so the list wraps its content. It is then laid out at its
        // measured height so the holder at position 1 exists.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(au.com.dortelio.kindalin.R.id.item_qip_media_imv).performClick();
        app.settle();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) app.find("preview_viewpager");
        // The preview opens on every photo of the area, two here, starting at index 1, the photo
        // that was clicked.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    // G7
    @Test
    public void childrenNotTaggedListed() throws Exception {
        staff();
        app.current.onBackPressed(); // the task list opened from sign-in goes back to the timeline
        // The centre button opens a popup on the timeline.
        app.settle().click("main_bottom_btn_center");
        // For this staff member the popup has no non-attending entry.
        assertNull(app.find("main_popup_non_attending"));
        app.click("main_popup_not_tagged");
        assertTrue(app.current instanceof NotTaggedActivity);
        // The count is 2 because the room header counts as a row alongside the one child.
        assertEquals("the room's header and the child", 2, list("not_tagged_recycler_view").getAdapter().getItemCount());
        assertTrue(shows("Koalas"));
        assertTrue(shows("Noah"));
    }
}

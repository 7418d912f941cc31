/*
 * Runs the timeline and post jobs end to end under Robolectric against an in-memory server store:
 * each test signs in through an AppDriver, acts on views by their id names and checks both the
 * screen and the stored records. The helpers cover what Robolectric does not do by itself:
 * dialogClick presses buttons of the latest dialog, postOption fires a popup menu item through its
 * listener, runUploadService runs the recorded upload service, and refresh calls the tab
 * fragment's onRefresh. When a test leaves a screen that has finished, it sets app.current back to
 * the main activity by hand before acting on it again.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.PopupMenu;
import android.widget.TextView;

import au.com.dortelio.AppDriver;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.home.HomeFragment;
import app.auth.UserListHolder;
import au.com.dortelio.ui.childrencollage.ChildCollageActivity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Area B jobs B1-B8: timeline, post details, upload, pickers, collage, calendar, notifications, push. */
@RunWith(RobolectricTestRunner.class)
public class AreaBPostsJobsTest {
    /**
     * Fixture every AppDriver loads; the post, event and user ids in the assertions come from its
     * records.
     */
    private static final String DATA = "stubs/server/data/centre.json";

    /** The app keeps its preferences in a static field across tests (one process in real life): the next test starts signed out. */
    @After
    public void forgetPreferences() {
        // Only the preferences are reset here; the one test that changes the tagged-user list
        // empties it itself before use.
        app.auth.AppPrefs.preferences = null;
    }

    private static AppDriver parent() throws Exception {
        // Returns the driver signed in as a parent and settled on the screen that sign-in leads
        // to.
        return new AppDriver(DATA).launch().signIn("parent@example.com", "parent123");
    }

    private static JsonObject post(AppDriver app) {
        // Reads the fixture's first post fresh from the store on each call; it returns null once
        // the post has been deleted.
        return app.server.store().find("posts", "post1");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Presses a button of the latest dialog (an AlertDialog's positive button, or the view with that id). */
    private static void dialogClick(AppDriver app, String id) throws Exception {
        // With a null id, the positive button is pressed; both AlertDialog classes are checked
        // because the appcompat one is not a subclass of the platform one. Otherwise the view with
        // that id name is looked up in the dialog and clicked, and a missing view throws
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (id == null) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", app.current.getPackageName())).performClick();
        }
        app.settle();
    }

    @Test
    public void b1_parentLikesAPostOnTheTimeline() throws Exception {
        AppDriver app = parent();
        // Tapping the like count toggles the like, which must reach the post's likedby in the
        // store.
        app.click("view_post_tv_likes");
        assertTrue(post(app).get("likedby").toString().contains("parent1"));
        assertEquals("1 like", ((TextView) app.find("view_post_tv_likes")).getText().toString());
        app.find("view_post_tv_likes").performLongClick(); // who liked it
        app.settle();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pat Parent"));
        ShadowDialog.getLatestDialog().dismiss();
        for (int i = 0; i < 2; i++) { // votes, then changes her vote
            android.view.View answer = ((android.widget.RadioGroup) app.find("view_post_rg_poll")).getChildAt(i);
            answer.setPressed(true); // a finger's tap
            answer.performClick();
            app.settle();
            // Reloading the timeline makes the result text come from the server; the count stays
            // at one after the second answer, so a changed vote replaces the first.
            refresh(app);
            assertEquals("1 vote", text(app, "view_post_poll_tv_result"));
        }
        // The single stored vote holds the second answer's text.
        assertEquals("Try clay next week", app.server.store().all("pollvotes").get(0).get("vote").getAsString());
    }

    @Test
    public void b2_parentOpensAPostAndComments() throws Exception {
        AppDriver app = parent();
        app.click("view_post_ll_post");
        assertTrue(app.current instanceof PostDetailActivity);
        app.type("details_edt_message", "Lovely colours").click("details_btn_send");
        assertEquals("Lovely colours", app.server.store().all("comments").get(0).get("comment").getAsString());
        assertEquals("Lovely colours", text(app, "post_cmt_txt_post"));
        assertEquals("1 comment", text(app, "view_post_tv_comment"));
        app.click("item_home_btn_delete");
        // A null id presses the delete confirmation's positive button.
        dialogClick(app, null);
        assertTrue(app.server.store().all("comments").isEmpty());
        assertEquals("Comment deleted.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b2_adminExtendsAPostAndItsDetailLeadsOnToTheExtension() throws Exception {
        AppDriver app = admin();
        android.app.Activity main = app.current;
        // Extending a post opens the upload screen linked to it.
        postOption(app, "home_timeline_option_extend");
        app.type("upload_edt_text", "The rainbows are up in the foyer.").click("toolbar_btn_right");
        dialogClick(app, null); // no child tagged: post anyway
        runUploadService(app);
        // The new post is read at index 2 of posts, after the records that were already in the
        // store.
        assertEquals("post1", app.server.store().all("posts").get(2).get("linkto").getAsString());
        // The upload screen has finished, so the main activity is made current again by hand.
        app.current = main;
        app.click("view_post_ll_post");
        assertTrue(app.current instanceof PostDetailActivity);
        assertTrue(shows(app.find("view_post_ll_post"), "Mia and Leo painted rainbows today."));
        // The right arrow on the detail screen moves on to the post that extends this one.
        app.click("post_detail_imv_right");
        assertTrue(shows(app.find("view_post_ll_post"), "The rainbows are up in the foyer."));
    }

    @Test
    public void b6_parentOpensAnEventFromTheCalendarAndAnswersTheRsvp() throws Exception {
        AppDriver app = new AppDriver(DATA);
        // Enables the centre's eventsrsvp feature, without which the RSVP buttons are not
        // expected.
        app.server.store().setCentrePackage("centre1", "Premium", "eventsrsvp");
        app.launch().signIn("parent@example.com", "parent123").click("main_bottom_btn_calendar");
        assertEquals("Family picnic", text(app, "item_event_tv_title"));
        app.click("item_event_ll");
        assertTrue(app.current instanceof EventDetailActivity);
        assertEquals("Bring a blanket and a plate to share.", text(app, "event_detail_tv_description"));
        app.click("event_detail_btn_going");
        // The RSVP dialog is confirmed through its own OK button, not an AlertDialog button.
        dialogClick(app, "dialog_rsvp_btn_ok");
        JsonObject rsvp = app.server.store().all("rsvps").get(0);
        assertTrue(rsvp.toString(), rsvp.toString().contains("event1") && rsvp.toString().contains("yes"));
        assertTrue(app.find("event_detail_btn_going").isSelected());
        app.click("event_detail_btn_maybe");
        dialogClick(app, "dialog_rsvp_btn_ok");
        // Changing the answer updates the same RSVP record instead of adding a second one.
        assertEquals(1, app.server.store().all("rsvps").size());
        assertEquals("maybe", app.server.store().all("rsvps").get(0).get("attending").getAsString());
        assertEquals("1", text(app, "event_detail_rvsp_counter"));
        assertTrue(app.find("event_detail_btn_maybe").isSelected());
    }

    @Test
    public void b7_parentOpensAnUnreadNotificationAndItIsMarkedRead() throws Exception {
        AppDriver app = new AppDriver(DATA);
        JsonObject note = new JsonObject();
        note.addProperty("foruserid", "parent1");
        note.addProperty("type", "post");
        note.addProperty("post", "post1");
        note.addProperty("notification", "Erin Educator posted Painting day");
        note.addProperty("read", false);
        note.addProperty("centreid", "centre1");
        note.addProperty("userid", "staff2");
        // The date is stored in the extended-JSON $date wrapper, as the app's notification list
        // reads it.
        note.add("scheduledate", com.google.gson.JsonParser.parseString("{\"$date\": 1765400000000}"));
        app.server.store().insert("notifications", note);
        app.launch().signIn("parent@example.com", "parent123").click("main_bottom_btn_clock");
        assertEquals("Erin Educator posted Painting day", text(app, "item_notification_tv_msg"));
        android.app.Activity main = app.current;
        // The list is captured before leaving the main screen, so its adapter can still be checked
        // after the delete.
        RecyclerView list = (RecyclerView) app.find("notifications_recycler_view");
        app.click("item_notification_cv");
        assertTrue(app.current instanceof PostDetailActivity);
        assertTrue(app.server.store().all("notifications").get(0).get("read").getAsBoolean());
        // Closes the detail screen and returns to the main activity before deleting the
        // notification there.
        app.current.finish();
        app.current = main;
        app.click("item_notification_btn_delete");
        assertTrue(app.server.store().all("notifications").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void b8_adminSendsAPushNotificationToFamilies() throws Exception {
        AppDriver app = new AppDriver(DATA).launch().signIn("admin@sunnydays.example", "admin123");
        app.current.onBackPressed();
        app.settle().click("main_bottom_btn_clock");
        android.app.Activity main = app.current;
        app.click("notifications_btn_add");
        assertTrue(app.current instanceof PushNotificationActivity);
        app.click("push_rl_for");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // A popup menu cannot be tapped under Robolectric, so the listener is called with item 1,
        // which the next assertion shows to be the staff audience.
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals("Staff", text(app, "push_tv_for"));
        app.type("push_edt_msg", "Staff meeting at 3pm").click("toolbar_btn_right");
        dialogClick(app, null);
        assertEquals(1, app.server.store().all("notifications").size()); // Erin's: not the parent's, not the sender's
        JsonObject sent = app.server.store().all("notifications").get(0);
        assertEquals("staff2", sent.get("foruserid").getAsString());
        assertEquals("Staff meeting at 3pm", sent.get("notification").getAsString());
        // The sent notification carries a scheduledate, like the ones the app lists.
        assertTrue(sent.has("scheduledate"));
        // Sending finishes the push screen.
        assertTrue(app.current.isFinishing());
        app.current = main;
        refresh(app); // the sender's own tab loads again
        assertEquals(0, ((RecyclerView) app.find("notifications_recycler_view")).getAdapter().getItemCount());
    }

    private static AppDriver admin() throws Exception {
        AppDriver app = new AppDriver(DATA).launch().signIn("admin@sunnydays.example", "admin123");
        // Signing in as an admin opens a task list first.
        app.current.onBackPressed(); // the task list opened from sign-in goes back to the timeline
        return app.settle();
    }

    /** Opens the first post's options menu and picks the item with this id. */
    private static void postOption(AppDriver app, String item) throws Exception {
        app.click("view_post_imv_options");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item id is resolved from its name, and the listener is called directly, as for the
        // audience menu.
        int id = app.current.getResources().getIdentifier(item, "id", app.current.getPackageName());
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        app.settle();
    }

    @Test
    public void b1_adminPinsThenDeletesAPost() throws Exception {
        AppDriver app = admin();
        postOption(app, "home_timeline_option_pin");
        assertTrue(post(app).get("isPinned").getAsBoolean());
        // Pinning adds the pinned marker to the post view.
        assertTrue(app.find("view_post_imv_pinned") != null);
        postOption(app, "home_timeline_option_delete");
        dialogClick(app, null);
        // Deleting removes the post from the store.
        assertTrue(post(app) == null);
    }

    @Test
    public void b3_adminEditsAPost() throws Exception {
        AppDriver app = admin();
        postOption(app, "home_timeline_option_edit");
        assertTrue(app.current instanceof UploadActivity);
        UploadActivity upload = (UploadActivity) app.current;
        app.type("upload_edt_text", "Mia and Leo painted rainbows and suns.").click("toolbar_btn_right");
        runUploadService(app);
        assertEquals("Mia and Leo painted rainbows and suns.", post(app).get("post").getAsString());
        // The stored author name must stay as it was after an admin edits the post.
        assertEquals("Erin Educator", post(app).get("username").getAsString());
        // The upload screen finishes once the edit is sent.
        assertTrue(upload.isFinishing());
    }

    @Test
    public void b3_adminCreatesAPostWithAPhoto() throws Exception {
        AppDriver app = admin();
        android.app.Activity main = app.current;
        app.click("main_bottom_btn_center");
        app.find("main_ll_center").performClick(); // the media limit is checked, then the camera screen is started for its result
        android.content.Intent camera = null;
        for (int i = 0; i < 200 && (camera = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The centre popup starts the camera screen for a result; nothing runs that screen, so its
        // result is built below.
        assertEquals("au.com.dortelio.ui.camera.CameraActivity", camera.getComponent().getClassName());
        // the camera screen hands back the photo it took (a file in the app's media folder)
        java.io.File file = new java.io.File(new app.auth.MediaUploader().getMediaDir(false, main), "rainbow.jpg");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        au.com.dortelio.entity.MediaEntity photo = new au.com.dortelio.entity.MediaEntity();
        photo.setMediaType("image");
        photo.setData(file.getPath());
        photo.setThumbnail(file.getPath());
        UserListHolder.setUsers(new java.util.ArrayList<>()); // no child tagged in the picker's tag step
        org.robolectric.Shadows.shadowOf(main).receiveResult(camera, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("intent_injury_media", new java.util.ArrayList<>(java.util.List.of(photo))));
        app.settle();
        assertTrue(app.current instanceof UploadActivity);
        UploadActivity upload = (UploadActivity) app.current;
        app.type("upload_edt_text", "Rainbow painting").click("toolbar_btn_right");
        dialogClick(app, null); // no child tagged: post anyway
        runUploadService(app);
        assertTrue(upload.isFinishing());
        // The new post is read at index 2 of posts, after the records already in the store.
        JsonObject created = app.server.store().all("posts").get(2);
        assertEquals("Rainbow painting", created.get("post").getAsString());
        String url = created.get("mediaurl").getAsString();
        assertTrue(url, url.startsWith("image/sunnydays/") && url.endsWith(".jpg"));
        // Path.endsWith compares whole name elements, so some file under the app's files directory
        // must end in every segment of the stored url.
        assertTrue("stored", java.nio.file.Files.walk(main.getFilesDir().toPath()).anyMatch(f -> f.endsWith(url)));
        app.current = main; // back on the timeline, pulled down to refresh
        // The refreshed timeline must list the new post's text.
        refresh(app);
        assertTrue(shows(app.find("fragment_home_recycler_view"), "Rainbow painting"));
    }

    @Test
    public void b5_parentOpensTheChildCollageFromTheTimelineFilterAndSelectsAPhoto() throws Exception {
        AppDriver app = parent().click("toolbar_btn_filter");
        HomeFragment home = (HomeFragment) ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentById(app.current.getResources().getIdentifier("activity_container", "id", app.current.getPackageName()));
        // The popup's content view is not attached to the activity, so its list is found by
        // walking it.
        RecyclerView rooms = findList(home.filterPopup.getContentView());
        // Without a measure and layout pass the RecyclerView binds no rows, getChildCount stays 0
        // and nothing is clicked.
        rooms.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 480, 2000); // a popup window is not laid out under Robolectric
        for (int i = 0; i < rooms.getChildCount(); i++) {
            TextView row = rooms.getChildAt(i).findViewById(app.current.getResources().getIdentifier("text_filter", "id", app.current.getPackageName()));
            // Clicks every bound row whose text equals the collage entry.
            if (row.getText().toString().equals("Child Collage")) row.performClick();
        }
        app.settle();
        assertTrue(app.current instanceof ChildCollageActivity);
        // The collage lists one photo for the child.
        assertEquals(1, ((RecyclerView) app.find("collage_recycler_view")).getAdapter().getItemCount());
        app.click("item_collage_cb");
        // Granted before saving, so the save does not stop on a permission request.
        org.robolectric.Shadows.shadowOf(app.current.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream(); // the device's Downloads entry
        // Whatever the app writes to this media URI lands in saved instead of on a device.
        org.robolectric.Shadows.shadowOf(app.current.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external/file/1"), saved);
        app.click("child_collage_btn_save");
        // The saved bytes must equal the fixture's placeholder image byte for byte.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/media/image/sunnydays/placeholder.jpg")), saved.toByteArray()));
    }

    /** Runs the upload service the screen started (Robolectric records a started service but does not run it). */
    private static void runUploadService(AppDriver app) throws Exception {
        android.content.Intent intent;
        // Drains started services until the FileUploadService intent; if none was started,
        // getNextStartedService returns null and the loop throws NullPointerException.
        do intent = org.robolectric.Shadows.shadowOf(app.current).getNextStartedService();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("FileUploadService"));
        // Creates the service and runs one command with startId 1, which does the upload into the
        // store.
        org.robolectric.Robolectric.buildIntentService(au.com.dortelio.services.FileUploadService.class, intent).create().startCommand(0, 1);
        app.settle();
    }

    /** Pulls the main screen's tab down to reload it. */
    private static void refresh(AppDriver app) throws Exception {
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((androidx.fragment.app.FragmentActivity) app.current)
                .getSupportFragmentManager().findFragmentById(app.current.getResources().getIdentifier("activity_container", "id", app.current.getPackageName()))).onRefresh();
        // The fragment in activity_container is cast to OnRefreshListener and asked to reload;
        // settle lets that reload finish before the test reads the list.
        app.settle();
    }

    /**
     * Matches a substring, unlike an exact match, and does not check visibility, so text in hidden
     * views still counts.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the first RecyclerView found depth-first in child order, or null when there is none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

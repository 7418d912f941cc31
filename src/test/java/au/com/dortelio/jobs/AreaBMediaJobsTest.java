/*
 * Checks that each picker on the post screen puts its choice into the post that reaches the
 * in-memory server store, driving the real screens under Robolectric. Every test reaches the
 * upload screen through upload(), opens a picker by clicking its row, taps list rows with tapRow
 * and hands the result back with confirm, because Robolectric records activity results but does
 * not deliver them. post() then sends the post, runs the recorded upload service by hand and finds
 * the stored post by its text, so the test can compare the ids it holds. The gallery test also
 * installs the MediaStore provider and a stream for its single photo, so the camera screen's
 * gallery has a row to pick.
 */
package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.tagpeople.TagPeopleActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Area B job B4: the pickers of the post screen (tag children and staff, outcomes, related posts, media). */
@RunWith(RobolectricTestRunner.class)
public class AreaBMediaJobsTest {
    /**
     * Fixture every AppDriver loads; the ids the assertions expect have to match its records.
     */
    private static final String DATA = "stubs/server/data/centre.json";

    /** The app keeps its preferences and the tagged children in static fields (one process in real life): the next test starts afresh. */
    @After
    public void forgetPreferences() {
        // Clearing both statics undoes the sign-in and the tag picks of the test that just ran;
        // without this, a later test in the same JVM could start signed in or with children
        // already tagged.
        app.auth.AppPrefs.preferences = null;
        app.auth.UserListHolder.setUsers(new java.util.ArrayList<>());
    }

    /** Admin signed in, on a new text post: the centre popup's New post starts the camera screen, which hands back no media. */
    private static AppDriver upload(AppDriver app) throws Exception {
        app.launch().signIn("admin@sunnydays.example", "admin123");
        app.current.onBackPressed(); // the task list opened from sign-in goes back to the timeline
        // settle lets the back navigation finish before the centre button is clicked; main is kept
        // because the camera screen is started from it and its result must be handed back to it.
        Activity main = app.settle().click("main_bottom_btn_center").current;
        app.find("main_ll_center").performClick(); // the media limit is checked, then the camera screen is started for its result
        android.content.Intent camera = null;
        // Polls at most 200 times, 50 ms apart (about ten seconds), idling the main looper each
        // round so that asynchronous work can post the start of the camera screen; if it never
        // starts, camera stays null.
        for (int i = 0; i < 200 && (camera = shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // An empty list under intent_injury_media acts as a camera screen that took nothing, which
        // is expected to leave the user on the upload screen with a text-only post.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent().putExtra("intent_injury_media", new java.util.ArrayList<>()));
        app.settle();
        assertTrue(app.current instanceof UploadActivity);
        return app;
    }

    /** Confirms the picker on top and hands its result back to the screen that opened it, as Android does. */
    private static void confirm(AppDriver app, Activity caller) throws Exception {
        // Most pickers confirm with the toolbar's right button; the gallery test passes its own
        // button to the overload.
        confirm(app, app.find("toolbar_btn_right"), caller);
    }

    private static void confirm(AppDriver app, View button, Activity caller) throws Exception {
        // The picker is read before the click, because app.current is reassigned below and the
        // picker's result must still be read after it finishes.
        Activity picker = app.current;
        button.performClick();
        app.settle();
        ShadowActivity shadow = shadowOf(picker);
        // Fails here when the click did not finish the picker, rather than handing a missing
        // result to the caller.
        assertTrue(picker.isFinishing());
        // Robolectric matches the pending request by the intent that started the picker, so the
        // caller's onActivityResult sees the same request code the app used; the caller is then
        // made current so later finds search its views.
        shadowOf(caller).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        app.current = caller;
        app.settle();
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(AppDriver app, String text) throws Exception {
        // Looks up the visible text, then climbs to the nearest ancestor with a click listener,
        // since a row's listener may sit on its container rather than on the text; when no shown
        // view has the text, row is null and the loop throws NullPointerException.
        View row = withText(app.current.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        app.settle();
    }

    /**
     * Depth-first, in child order; matches only a TextView whose whole text equals the given text
     * and which isShown (it and every ancestor visible), so rows hidden by a filter are skipped;
     * returns null when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Types the text, sends the post and runs the upload service it starts; the stand-in's new post. */
    private static com.google.gson.JsonObject post(AppDriver app, String text) throws Exception {
        // Sending only records the upload service as started, so the loop drains started services
        // until it reaches FileUploadService; when none was started, getNextStartedService returns
        // null and the loop throws NullPointerException.
        app.type("upload_edt_text", text).click("toolbar_btn_right");
        android.content.Intent intent;
        do intent = shadowOf(app.current).getNextStartedService();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("FileUploadService"));
        // Creates the service and runs one command with startId 1, which does the upload into the
        // store.
        org.robolectric.Robolectric.buildIntentService(au.com.dortelio.services.FileUploadService.class, intent).create().startCommand(0, 1);
        app.settle();
        // Matches the stored post on its exact text; when none matches, the AssertionError carries
        // the latest toast, which usually says why the app refused to post.
        for (com.google.gson.JsonObject p : app.server.store().all("posts")) if (text.equals(p.get("post").getAsString())) return p;
        throw new AssertionError("not posted: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b4_adminTagsChildrenStaffAndAPreviousPostThenPosts() throws Exception {
        AppDriver app = upload(new AppDriver(DATA));
        UploadActivity upload = (UploadActivity) app.current;
        app.click("upload_rl_tag");
        // The room filter starts on every room before any is unticked.
        assertEquals("All", text(app, "tag_people_tv_room"));
        app.click("tag_people_ll_filter"); // the room filter: Koalas off
        // The popup's content view is not part of the activity window, so it is searched directly
        // rather than through app.find.
        View filter = ((TagPeopleActivity) app.current).filterPopup.getContentView();
        withText(filter, "Koalas").performClick();
        // Ids are resolved from their names at runtime, the same way the driver finds views by id
        // string.
        filter.findViewById(app.current.getResources().getIdentifier("child_filter_pop_btn_ok", "id", app.current.getPackageName())).performClick();
        app.settle();
        assertEquals("Joeys", text(app, "tag_people_tv_room"));
        // A child of the unticked room must no longer be shown in the list.
        assertTrue(withText(app.current.getWindow().getDecorView(), "Leo P") == null);
        tapRow(app, "Mia P");
        confirm(app, upload);
        assertEquals("Mia Parent", text(app, "upload_tv_tag"));
        app.click("upload_rl_staff");
        tapRow(app, "Erin Educator");
        confirm(app, upload);
        assertEquals("Erin Educator", text(app, "upload_tv_staff"));
        app.click("upload_rl_related");
        tapRow(app, "Painting day (Dec 10, 2025)");
        confirm(app, upload);
        // The related-post row shows a fixed label rather than the linked post's title.
        assertEquals("Tagged", text(app, "upload_tv_related"));
        com.google.gson.JsonObject post = post(app, "Block tower with Erin");
        // Gson's toString of the stored arrays is compared, so the ids must be stored as a JSON
        // array of strings in this order.
        assertEquals("[\"child1\"]", post.get("childrenid").toString());
        assertEquals("[\"staff2\"]", post.get("staffid").toString());
        assertEquals("post1", post.get("linkto").getAsString());
    }

    @Test
    public void b4_adminTagsLearningOutcomesAreasPillarsHashtagsAndChildGoals() throws Exception {
        AppDriver app = new AppDriver(DATA);
        // Enables the customtags feature for the centre, which the hash tag picker below needs.
        app.server.store().setCentrePackage("centre1", "Premium", "customtags");
        // Gson's parseString is lenient, so single quotes and unquoted keys parse.
        app.server.store().insert("customtags", com.google.gson.JsonParser.parseString("{centreid:'centre1', tag:'blocks'}").getAsJsonObject());
        app.server.store().insert("uploadtags", com.google.gson.JsonParser.parseString("{centreid:'centre1', learningoutcomes:[{outcomeid:'lo1',"
                + " outcome:'Children have a strong sense of identity', primary:'Outcome 1', primaryid:'o1'}]}").getAsJsonObject());
        // insert returns the new record's id, which the post's childrengoals must contain later.
        String goal = app.server.store().insert("goals", com.google.gson.JsonParser.parseString("{centreid:'centre1', childid:'child1', child:'Mia Parent', title:'Share toys'}").getAsJsonObject());
        // The store is seeded before the upload screen opens, because its pickers read from the
        // server when they are opened.
        upload(app);
        UploadActivity upload = (UploadActivity) app.current;
        app.click("upload_rl_tag");
        tapRow(app, "Mia P");
        confirm(app, upload);
        app.click("upload_rl_tagging");
        // An outcome row's text is its outcome id and its outcome text joined by a space.
        tapRow(app, "lo1 Children have a strong sense of identity");
        confirm(app, upload);
        assertEquals("Tagged", text(app, "upload_tv_tagging"));
        app.click("upload_rl_child_goal");
        tapRow(app, "Share toys");
        confirm(app, upload);
        assertEquals("Share toys", text(app, "upload_tv_child_goal"));
        // The kbc picker is confirmed after clicking its first item by id, not through tapRow.
        app.click("upload_rl_kbc").click("item_kbc_rl");
        confirm(app, upload);
        assertEquals("Me, Myself and I", text(app, "upload_tv_kbc"));
        app.click("upload_rl_7_pillars");
        tapRow(app, "Creativity");
        confirm(app, upload);
        assertEquals("Creativity", text(app, "upload_tv_7_pillars"));
        app.click("upload_rl_hash_tag");
        tapRow(app, "#blocks");
        confirm(app, upload);
        // The picker row shows the tag with a leading '#', while the post screen's summary shows
        // it without.
        assertEquals("blocks", text(app, "upload_tv_hash_tag"));
        com.google.gson.JsonObject post = post(app, "Mia shared the blocks");
        assertEquals("[\"lo1\"]", post.get("learningoutcomes").toString());
        assertEquals("[\"" + goal + "\"]", post.get("childrengoals").toString());
        // Three fields are joined into a single assertion; each stores the chosen label as a
        // one-element JSON array.
        assertEquals("[\"Me, Myself and I\"] [\"Creativity\"] [\"blocks\"]", post.get("koolkidz") + " " + post.get("sevenpillars") + " " + post.get("customtags"));
    }

    /** The device's media store with one photo. */
    public static class MediaStore extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the path before
         * registering it.
         */
        static String photo;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores uri, projection, selection and order, and returns the same
            // single row with these columns, whose _data is the temp photo's path.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "_size"});
            cursor.addRow(new Object[]{7L, photo, 1765400000L, 1, "image/jpeg", 1234L});
            return cursor;
        }

        /**
         * The provider only answers queries; its write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void b4_adminPicksAPhotoFromTheGalleryAndTagsAChildThenPosts() throws Exception {
        // The temp file is removed when the JVM exits.
        java.io.File photo = java.io.File.createTempFile("blocks", ".jpg");
        photo.deleteOnExit();
        // A few bytes are enough content; the test checks where the upload is stored, not the
        // image.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        MediaStore.photo = photo.getPath();
        org.robolectric.Robolectric.setupContentProvider(MediaStore.class, "media");
        // The URI ends in the row's _id 7, so opening it streams the temp file; the IOException is
        // wrapped because the supplier cannot throw checked exceptions.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                android.net.Uri.parse("content://media/external/file/7"), () -> { try { return new java.io.FileInputStream(photo); } catch (java.io.IOException e) { throw new RuntimeException(e); } });
        // Granted up front so the camera and gallery screens do not stop on a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION");
        AppDriver app = upload(new AppDriver(DATA));
        UploadActivity upload = (UploadActivity) app.current;
        app.click("upload_ll_media"); // EditMediaActivity opens the camera screen at once while it has no media (so it is paused under it)
        // app.current is the camera screen now, so the paused edit screen is found through the
        // lifecycle registry instead.
        Activity edit = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.PAUSED).stream().filter(a -> a instanceof EditMediaActivity).findFirst().get();
        app.click("camera_btn_gallery").click("item_gallery_imv_thumb");
        // The gallery fragment has its own toolbar_btn_right, so the button is looked up inside
        // camera_fm_gallery; the result goes to the edit screen, which opened the camera screen.
        confirm(app, app.find("camera_fm_gallery").findViewById(app.current.getResources().getIdentifier("toolbar_btn_right", "id", app.current.getPackageName())), edit);
        // With a photo picked, the edit screen moves on to its child-tagging step.
        assertEquals("Tag Children", text(app, "edit_media_lb_tagging"));
        tapRow(app, "Mia P");
        // The tagging step confirms straight back to the upload screen.
        confirm(app, upload);
        // The media counter now shows one item.
        assertEquals("1", text(app, "upload_tv_pic"));
        assertEquals("Mia Parent", text(app, "upload_tv_tag"));
        com.google.gson.JsonObject post = post(app, "Our block tower");
        assertEquals("[\"child1\"]", post.get("childrenid").toString());
        assertEquals("image", post.get("mediatype").getAsString());
        // The stored media path starts with the centre's image folder.
        assertTrue(post.get("mediaurl").getAsString().startsWith("image/sunnydays/"));
    }
}

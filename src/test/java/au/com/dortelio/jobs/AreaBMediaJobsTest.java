package au.com.dortelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.dortelio.AppDriver;
import au.com.dortelio.ui.upload.UploadActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Area B job B4: the pickers of the post screen (tag children and staff, outcomes, related posts, media). */
@RunWith(RobolectricTestRunner.class)
public class AreaBMediaJobsTest {
    private static final String DATA = "stubs/server/data/centre.json";

    @After
    public void forgetPreferences() {
        app.auth.AppPrefs.preferences = null;
    }

    /** Admin signed in, on a new text post (MainActivity opens UploadActivity the same way, with the media picked). */
    private static AppDriver upload(AppDriver app) throws Exception {
        app.launch().signIn("admin@sunnydays.example", "admin123");
        app.current.onBackPressed(); // the task list opened from sign-in goes back to the timeline
        return app.settle().start(new android.content.Intent(app.current, UploadActivity.class));
    }

    /** Confirms the picker on top and hands its result back to the post screen, as Android does. */
    private static void confirm(AppDriver app, UploadActivity upload) throws Exception {
        Activity picker = app.current;
        app.click("toolbar_btn_right");
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(upload).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        app.current = upload;
        app.settle();
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(AppDriver app, String text) throws Exception {
        View row = withText(app.current.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        app.settle();
    }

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
        app.type("upload_edt_text", text).click("toolbar_btn_right");
        android.content.Intent intent;
        do intent = shadowOf(app.current).getNextStartedService();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("FileUploadService"));
        org.robolectric.Robolectric.buildIntentService(au.com.dortelio.services.FileUploadService.class, intent).create().startCommand(0, 1);
        app.settle();
        for (com.google.gson.JsonObject p : app.server.store().all("posts")) if (text.equals(p.get("post").getAsString())) return p;
        throw new AssertionError("not posted: " + app.server.store().all("posts"));
    }

    @Test
    public void b4_adminTagsChildrenStaffAndAPreviousPostThenPosts() throws Exception {
        AppDriver app = upload(new AppDriver(DATA));
        UploadActivity upload = (UploadActivity) app.current;
        app.click("upload_rl_tag");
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
        assertEquals("Tagged", text(app, "upload_tv_related"));
        com.google.gson.JsonObject post = post(app, "Block tower with Erin");
        assertEquals("[\"child1\"]", post.get("childrenid").toString());
        assertEquals("[\"staff2\"]", post.get("staffid").toString());
        assertEquals("post1", post.get("linkto").getAsString());
    }

    @Test
    public void b4_adminTagsLearningOutcomesAndChildGoals() throws Exception {
        AppDriver app = new AppDriver(DATA);
        app.server.store().find("centres", "centre1").addProperty("taglearningoutcomes", true);
        app.server.store().insert("uploadtags", com.google.gson.JsonParser.parseString("{centreid:'centre1', learningoutcomes:[{outcomeid:'lo1',"
                + " outcome:'Children have a strong sense of identity', primary:'Outcome 1', primaryid:'o1'}]}").getAsJsonObject());
        String goal = app.server.store().insert("goals", com.google.gson.JsonParser.parseString("{centreid:'centre1', childid:'child1', child:'Mia Parent', title:'Share toys'}").getAsJsonObject());
        upload(app);
        UploadActivity upload = (UploadActivity) app.current;
        app.click("upload_rl_tag");
        tapRow(app, "Mia P");
        confirm(app, upload);
        app.click("upload_rl_tagging");
        tapRow(app, "lo1 Children have a strong sense of identity");
        confirm(app, upload);
        assertEquals("Tagged", text(app, "upload_tv_tagging"));
        app.click("upload_rl_child_goal");
        tapRow(app, "Share toys");
        confirm(app, upload);
        assertEquals("Share toys", text(app, "upload_tv_child_goal"));
        com.google.gson.JsonObject post = post(app, "Mia shared the blocks");
        assertEquals("[\"lo1\"]", post.get("learningoutcomes").toString());
        assertEquals("[\"" + goal + "\"]", post.get("childrengoals").toString());
    }
}

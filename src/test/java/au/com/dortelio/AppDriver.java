package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Paths;
import java.time.Duration;

import au.com.dortelio.ui.view.DrawableEditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Server;
import stubs.server.Store;

/** Runs the app as Android would under Robolectric: the backend stand-in, the launcher, every activity the app starts. */
public class AppDriver {
    public final Server server;
    public Activity current;
    /** The resumed screen; Android pauses it when another screen comes over it (or, here, when the next test begins). */
    private static ActivityController<? extends Activity> resumed;
    /** Every screen shown, in order: those not finished are Android's back stack. */
    private final java.util.List<ActivityController<? extends Activity>> shown = new java.util.ArrayList<>();

    public AppDriver(String dataFile) throws Exception {
        app.auth.AppPrefs.preferences = null; // a static that outlives one test's application: each run starts signed out
        pauseResumed(); // a screen left on top by the previous test stops its timers
        // FileProvider keeps its roots in a static, made from an earlier test's temporary folders: start afresh, as a new process would
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // so does LocalBroadcastManager its receivers: screens an earlier test left started would hear this test's broadcasts
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        server = Server.start(Store.load(Paths.get(dataFile)), 0);
        System.setProperty("kindalin.api.url", "http://127.0.0.1:" + server.port() + "/Service.svc/");
        System.setProperty("kindalin.outside.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Launches the manifest's launcher activity and lets the app route itself. */
    public AppDriver launch() throws Exception {
        show(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return settle();
    }

    /** Signs in through the sign-in screen's own fields and button. */
    public AppDriver signIn(String email, String password) throws Exception {
        type("login_edt_username", email);
        type("login_edt_password", password);
        return click("login_btn_go");
    }

    public AppDriver start(Intent intent) throws Exception {
        current.startActivity(intent);
        return settle();
    }

    /** Runs the main looper and waits for the app's network threads until half a second passes with nothing to do. */
    public AppDriver settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 20 && i < 600; i++) {
            Thread.sleep(25);
            boolean busy = !main.isIdle();
            main.idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                show(next);
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
        }
        return this;
    }

    /** The shown screen has finished: its result goes back to the screen that started it for one, shown again. */
    public AppDriver returnTo(Activity caller) throws Exception {
        shadowOf(caller).receiveResult(current.getIntent(), shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
        current = caller;
        return settle();
    }

    private void show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        pauseResumed();
        resumed = Robolectric.buildActivity(type, intent).setup();
        shown.add(resumed);
        current = resumed.get();
    }

    /** The shown screen is destroyed and made again from its saved state, as after a rotation. */
    public AppDriver recreate() throws Exception {
        current = resumed.recreate().get();
        return settle();
    }

    /** Presses Back (unless the screen has finished) and, as Android does, resumes the screen under it. */
    public AppDriver back() throws Exception {
        if (!current.isFinishing()) current.onBackPressed();
        settle();
        for (int i = shown.size() - 1; current.isFinishing() && i >= 0; i--) {
            if (shown.get(i).get().isFinishing()) continue;
            pauseResumed();
            resumed = shown.get(i).resume();
            current = resumed.get();
        }
        return settle();
    }

    private static void pauseResumed() {
        if (resumed != null && !resumed.get().isFinishing()) resumed.pause();
        resumed = null;
    }

    /** The shown view with this id name in the current activity, or null. */
    public View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = current.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** Taps the row of a list (shown, or in the closed left menu) with this text, at the part of the row that takes the tap. */
    public AppDriver tapRow(String listId, String text) throws Exception {
        View row = rowWith(listId, text);
        if (row == null) throw new AssertionError("no row " + text);
        while (!row.hasOnClickListeners() && row instanceof ViewGroup) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        return settle();
    }

    /** The row of a list (shown, or in the closed left menu) with this text, laid out as when scrolled to it, or null. */
    public View rowWith(String listId, String text) {
        RecyclerView rv = current.findViewById(current.getResources().getIdentifier(listId, "id", current.getPackageName()));
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (has(row, text)) return row;
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    public AppDriver type(String idName, String text) {
        View field = find(idName);
        if (field instanceof DrawableEditText) ((DrawableEditText) field).getInputView().setText(text);
        else ((android.widget.EditText) field).setText(text);
        return this;
    }

    /** Draws a stroke on the signature pad inside the view, as a finger would. */
    public static void sign(View signatureView) {
        View pad = signatureView.findViewById(au.com.dortelio.kindalin.R.id.signature_pad);
        float[][] pts = {{10, 10}, {60, 40}, {120, 20}};
        for (int i = 0; i < pts.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pts.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, pts[i][0], pts[i][1], 0));
        }
    }

    public AppDriver click(String idName) throws Exception {
        find(idName).performClick();
        return settle();
    }
}

package au.com.dortelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.ui.view.DrawableEditText;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Server;
import stubs.server.Store;

/**
 * The README's start command (tools/start.sh), not a test: surefire runs it only when asked by name.
 * Starts the backend stand-in from a data file, launches the manifest's launcher activity, lets the app route itself,
 * signs in through the sign-in screen's own fields and button, optionally opens one more screen, then writes what the
 * screen shows to target/start-report.txt (and a PNG to target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private Activity current;

    @Test
    public void start() throws Exception {
        Server server = Server.start(Store.load(Paths.get(System.getProperty("kindalin.data", "stubs/server/data/centre.json"))), 0);
        System.setProperty("kindalin.api.url", "http://127.0.0.1:" + server.port() + "/Service.svc/");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        show(launch);
        settle();
        View user = find("login_edt_username");
        if (user != null && System.getProperty("kindalin.user") != null) {
            type(user, System.getProperty("kindalin.user"));
            type(find("login_edt_password"), System.getProperty("kindalin.password", ""));
            find("login_btn_go").performClick();
            settle();
        }
        String open = System.getProperty("kindalin.open", "");
        if (!open.isEmpty()) {
            Intent intent = new Intent(current, Class.forName(open));
            for (String extra : System.getProperty("kindalin.extras", "").split(",")) {
                if (extra.isEmpty()) continue;
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            current.startActivity(intent);
            settle();
        }
        try (PrintStream out = new PrintStream(new FileOutputStream("target/start-report.txt"))) {
            out.println("activity: " + current.getClass().getName());
            out.println("title: " + current.getTitle());
            report(current.getWindow().getDecorView(), out, "");
        }
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        server.stop();
    }

    /** Runs the main looper and waits for the app's network threads until no new activity starts for two seconds. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 40; quiet++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                show(next);
                quiet = 0;
            }
        }
    }

    private void show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
    }

    private View find(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = current.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    private static void type(View field, String text) {
        ((DrawableEditText) field).getInputView().setText(text);
    }

    private static void report(View view, PrintStream out, String indent) {
        if (!view.isShown()) return;
        if (view instanceof RecyclerView) {
            out.println(indent + "list: " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
            indent += "  ";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) report(((ViewGroup) view).getChildAt(i), out, indent);
        }
    }
}

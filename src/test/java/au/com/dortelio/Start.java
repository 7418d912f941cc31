/*
 * Takes its settings from system properties: kindalin.data names the server's data file,
 * kindalin.user and kindalin.password the sign-in, kindalin.open an activity class, and
 * kindalin.extras its extras. AppDriver carries every screen change. After the last one settles,
 * report writes the shown view tree as text and the decor view is drawn into an ARGB_8888 bitmap
 * for the PNG.
 */
package au.com.dortelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (tools/start.sh), not a test: surefire runs it only when asked by name.
 * Starts the backend stand-in from a data file, launches the manifest's launcher activity, lets the app route itself,
 * signs in through the sign-in screen's own fields and button, optionally opens one more screen, then writes what the
 * screen shows to target/start-report.txt (and a PNG to target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver(System.getProperty("kindalin.data", "stubs/server/data/centre.json")).launch();
        // Sign-in is tried only when launch landed on a screen showing the username field and a
        // user is given. A missing password becomes an empty string.
        if (app.find("login_edt_username") != null && System.getProperty("kindalin.user") != null) {
            app.signIn(System.getProperty("kindalin.user"), System.getProperty("kindalin.password", ""));
        }
        String open = System.getProperty("kindalin.open", "");
        if (!open.isEmpty()) {
            Intent intent = new Intent(app.current, Class.forName(open));
            // Extras are comma-separated key=value entries, and empty entries are skipped, so an
            // empty property adds none. Each entry is split at its first '=', so a value may
            // contain '=' but not a comma. For example, "days:int=7,tab=home" puts Integer 7 under
            // "days" and String "home" under "tab".
            for (String extra : System.getProperty("kindalin.extras", "").split(",")) {
                if (extra.isEmpty()) continue;
                String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
                // The cut lengths are 4 for ":int" and 5 for ":bool". parseInt throws on a
                // non-number, and parseBoolean gives false for anything but "true" in any letter
                // case.
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            app.start(intent);
        }
        Activity current = app.current;
        try (PrintStream out = new PrintStream(new FileOutputStream("target/start-report.txt"))) {
            out.println("activity: " + current.getClass().getName());
            out.println("title: " + current.getTitle());
            report(current.getWindow().getDecorView(), out, "");
        }
        View root = current.getWindow().getDecorView();
        // createBitmap rejects a side of 0, so a decor view that was never laid out still gets a
        // bitmap whose zero sides become 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        app.server.stop();
    }

    /**
     * Walks the tree depth-first over shown views only, so a hidden view's whole subtree is
     * skipped. A RecyclerView with an adapter prints the adapter's full item count and indents
     * everything beneath it two more spaces. Each TextView with text prints that text; for
     * example, a 3-row list holding "Mon" prints "list: 3 rows", then "  Mon".
     */
    private static void report(View view, PrintStream out, String indent) {
        if (!view.isShown()) return;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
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

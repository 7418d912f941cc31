/*
 * Builds a plain AppCompatActivity only for a themed context, then inflates each listed layout of
 * the start, sign-in, settings and account screens and fails if any inflation throws or returns
 * null. It then inflates fragment_login again and checks the classes of the views its code looks
 * up.
 */
package au.com.dortelio.ui;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The layouts of the start, sign-in, settings and account screens inflate with the views their code looks up. */
@RunWith(RobolectricTestRunner.class)
public class AreaALayoutsTest {

    @Test
    public void layoutsInflate() {
        // setup runs the activity through create, start and resume, so its theme is applied before
        // layouts that use theme attributes are inflated.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int[] layouts = {R.layout.activity_splash, R.layout.activity_auth, R.layout.fragment_login, R.layout.fragment_pin,
                R.layout.fragment_forgot_password, R.layout.fragment_request_access, R.layout.activity_wait_list,
                R.layout.fragment_wait_list_step_1, R.layout.fragment_wait_list_step_2, R.layout.fragment_wait_list_step_3,
                R.layout.fragment_setting, R.layout.layout_setting_account, R.layout.dialog_image_options,
                R.layout.activity_reset_password, R.layout.activity_parent_details, R.layout.activity_employee_details,
                R.layout.fragment_my_stats, R.layout.item_my_stat};
        for (int layout : layouts) {
            // A new FrameLayout parent with attachToRoot false resolves the root's layout
            // parameters without attaching the view anywhere.
            View root = inflater.inflate(layout, new FrameLayout(activity), false);
            assertTrue(root != null);
        }
        View login = inflater.inflate(R.layout.fragment_login, new FrameLayout(activity), false);
        // Each instanceof fails both when the id is missing and when the layout declares a
        // different view class, catching a cast the screen's code would make.
        assertTrue(login.findViewById(ViewIds.login_edt_password) instanceof DrawableEditText);
        assertTrue(login.findViewById(ViewIds.login_btn_go) instanceof CustomClickTextView);
        assertTrue(login.findViewById(ViewIds.toolbar_btn_left) != null);
    }
}

/*
 * Shows the third waitlist step. It inflates its layout, attaches a Step3SubmitListener given this
 * fragment to the next button, and sets up the toolbar as step 2 does, but with the step 3 title.
 * The left toolbar button calls the host activity's onBackPressed after the base handler.
 */
package app.waitlist.step;

import android.view.View;
import android.widget.ImageButton;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

public final class WaitListStep3Fragment extends BaseFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Must run after the view exists; a null getView() makes the button lookup null, and
     * setOnClickListener then throws a NullPointerException.
     */
    @Override
    public void initViews() {
        //btn next click event
        ((CustomClickTextView) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_3_btn_next)))
                .setOnClickListener(new Step3SubmitListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_list_step_3;
    }

    /**
     * Runs the base toolbar setup first. It then hides the right button while keeping its space
     * (INVISIBLE, not GONE), sets the step 3 title and puts a back icon on the left button.
     */
    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();

        ((ImageButton) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_btn_right))).setVisibility(View.INVISIBLE);

        ((CustomTextView) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_txt_title)))
                .setText(R.string.title_step_3);

        ((ImageButton) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_btn_left)))
                .setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onToolbarLeftClick() {
        super.onToolbarLeftClick();
        getBaseActivity().onBackPressed();
    }
}

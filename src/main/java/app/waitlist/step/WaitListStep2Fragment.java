/*
 * Builds the second waitlist step from its layout. It gathers two sets of five day checkboxes (ids
 * mon through fri) into lists and fills two age spinners and two gender spinners from string-array
 * resources. It also wires the add and next buttons to AddChildToggleListener and
 * Step2NextListener, each given this fragment. The day lists are public fields set only in
 * initViews, so they stay null until it runs. The toolbar hides its right button, shows the step 2
 * title and a back icon, and its left button goes back through the host activity.
 */
package app.waitlist.step;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import app.resources.ViewIds;
import app.mvvm.ui.BaseFragment;
import app.auth.UiUtils;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class WaitListStep2Fragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    /**
     * These are the first set's checkboxes in the order mon, tue, wed, thu, fri, so index 0 is mon
     * and index 4 is fri.
     */
    public List<? extends CheckBox> dayBoxes1;
    /**
     * These are the second set's checkboxes, using the ids ending in _2, in the same mon-to-fri
     * order as dayBoxes1.
     */
    public List<? extends CheckBox> dayBoxes2;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_list_step_2;
    }

    /**
     * Must run after the fragment's view exists. With a null getView() every lookup gives null,
     * and setting the button listeners then throws a NullPointerException.
     */
    @Override
    public void initViews() {
        CheckBox[] boxes1 = new CheckBox[5];
        boxes1[0] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_mon_1));
        boxes1[1] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_tue_1));
        boxes1[2] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_wed_1));
        boxes1[3] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_thu_1));
        boxes1[4] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_fri_1));
        // listOf over the array keeps the mon-to-fri order in a fixed-size list; a lookup that
        // finds no view leaves a null entry instead of failing here.
        dayBoxes1 = CollectionsKt.listOf(boxes1);

        CheckBox[] boxes2 = new CheckBox[5];
        boxes2[0] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_mon_2));
        boxes2[1] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_tue_2));
        boxes2[2] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_wed_2));
        boxes2[3] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_thu_2));
        boxes2[4] = (CheckBox) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_cb_day_fri_2));
        dayBoxes2 = CollectionsKt.listOf(boxes2);

        // Both age spinners and both gender spinners share the same resource-backed lists, so the
        // two children are offered identical options.
        String[] ages = getResources().getStringArray(R.array.childAge);
        List childAge = ArraysKt.toList(ages);

        String[] genders = getResources().getStringArray(R.array.childGender);
        List childGender = ArraysKt.toList(genders);

        UiUtils uiUtils = UiUtils.INSTANCE;

        //bind spinner age 2
        BaseActivity baseActivity = getBaseActivity();
        // Each spinner's view is cast to Spinner, so the layout must declare these ids on Spinner
        // widgets or the cast fails.
        View ageSpinner2 = getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_spn_age_2);
        uiUtils.setupListSpinner(baseActivity, (Spinner) ageSpinner2, R.layout.item_spn_daily,
                R.layout.item_spn_input_style, childAge);

        //bind spinner gender 2
        BaseActivity baseActivity1 = getBaseActivity();
        View genderSpinner2 = getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_spn_gender_2);
        uiUtils.setupListSpinner(baseActivity1, (Spinner) genderSpinner2, R.layout.item_spn_input_style,
                R.layout.item_spn_daily, childGender);

        //bind spinner age 1
        BaseActivity baseActivity2 = getBaseActivity();
        View ageSpinner1 = getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_spn_age_1);
        uiUtils.setupListSpinner(baseActivity2, (Spinner) ageSpinner1, R.layout.item_spn_input_style,
                R.layout.item_spn_daily, childAge);

        //bind spinner gender 1
        BaseActivity baseActivity3 = getBaseActivity();
        View genderSpinner1 = getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_spn_gender_1);
        uiUtils.setupListSpinner(baseActivity3, (Spinner) genderSpinner1, R.layout.item_spn_input_style,
                R.layout.item_spn_daily, childGender);

        //add child button click event
        ((CustomClickTextView) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_btn_add)))
                .setOnClickListener(new AddChildToggleListener(this));

        //btn next click event
        ((CustomClickTextView) (getView() == null ? null : getView().findViewById(ViewIds.wait_list_step_2_btn_next)))
                .setOnClickListener(new Step2NextListener(this));
    }

    /**
     * The base toolbar setup runs first; then this fragment hides the right button (INVISIBLE
     * keeps its space, so the title stays in place), sets the step 2 title and gives the left
     * button a back icon.
     */
    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();

        ((ImageButton) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_btn_right))).setVisibility(View.INVISIBLE);

        ((CustomTextView) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_txt_title)))
                .setText(R.string.title_step_2);

        ((ImageButton) (getView() == null ? null : getView().findViewById(ViewIds.toolbar_btn_left)))
                .setImageResource(R.drawable.ic_action_back);
    }

    /**
     * Treats the toolbar's left button like the system back action by calling the host activity's
     * onBackPressed after the base handler.
     */
    @Override
    public void onToolbarLeftClick() {
        super.onToolbarLeftClick();
        getBaseActivity().onBackPressed();
    }
}

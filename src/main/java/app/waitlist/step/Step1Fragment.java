/*
 * First wait list step: fills the relationship spinner from a string array, tints it, and wires
 * the next button to Step1NextListener, which reads this fragment's fields. The toolbar gets the
 * step one title and a back icon with the right button hidden, and the left button closes the
 * hosting activity.
 */
package app.waitlist.step;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import app.mvvm.ui.BaseFragment;
import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import kotlin.collections.ArraysKt;

import java.util.List;

public final class Step1Fragment extends BaseFragment {
    @Override
    public void initViews() {
        // Spinner entries come straight from the childRelationship array in its order; the
        // selected entry's text is what Step1NextListener stores as the relationship.
        String[] stringArray = getResources().getStringArray(R.array.childRelationship);
        List list = ArraysKt.toList(stringArray);
        Context context = getBaseActivity();
        View view2 = getView();
        View view3 = null;
        Spinner spinner = (Spinner) (view2 == null ? null : view2.findViewById(ViewIds.wait_list_step_1_spn_relationship));
        // The closed spinner draws with item_spn_input_style while the opened list uses
        // item_spn_daily.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>(context, R.layout.item_spn_input_style, list);
        spinnerAdapter.setDropDownViewResource(R.layout.item_spn_daily);
        spinner.setAdapter(spinnerAdapter);
        Drawable background = spinner.getBackground();
        // SRC_ATOP paints colorPrimary only over pixels the background already draws, tinting its
        // shape without filling transparent areas.
        background.setColorFilter(context.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        View view4 = getView();
        if (view4 != null) {
            view3 = view4.findViewById(ViewIds.wait_list_step_1_btn_next);
        }
        ((CustomClickTextView) view3).setOnClickListener(new Step1NextListener(this));
    }

    @Override
    public void setToolbarListeners() {
        super.setToolbarListeners();
        View view = getView();
        View view2 = null;
        ((ImageButton) (view == null ? null : view.findViewById(ViewIds.toolbar_btn_right))).setVisibility(View.INVISIBLE);
        View view3 = getView();
        ((CustomTextView) (view3 == null ? null : view3.findViewById(ViewIds.toolbar_txt_title))).setText(R.string.title_step_1);
        View view4 = getView();
        if (view4 != null) {
            view2 = view4.findViewById(ViewIds.toolbar_btn_left);
        }
        ((ImageButton) view2).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_list_step_1;
    }

    @Override
    public void onToolbarLeftClick() {
        super.onToolbarLeftClick();
        // Back from step one ends the hosting activity instead of moving to an earlier step.
        getBaseActivity().finish();
    }
}

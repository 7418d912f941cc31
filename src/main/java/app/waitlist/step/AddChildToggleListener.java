/*
 * Toggles the second child section of step two on each click, hiding it and relabelling the add
 * button to add another child when shown, or showing it and relabelling the button to remove child
 * otherwise. The label therefore tracks the section state that Step2NextListener reads when it
 * decides whether to collect second child data.
 */
package app.waitlist.step;

import android.view.View;
import android.widget.LinearLayout;

import app.resources.ViewIds;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

public final class AddChildToggleListener implements View.OnClickListener {
    /**
     * Step two fragment whose view holds both the section and the button; its view is looked up
     * again on every click.
     */
    public final WaitListStep2Fragment fragment;

    public AddChildToggleListener(WaitListStep2Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View it) {
        View root = this.fragment.getView();
        View found = null;
        LinearLayout childView = (LinearLayout) (root == null ? null : root.findViewById(ViewIds.wait_list_step_2_ll_child_2));
        // Zero is View.VISIBLE, so only a fully shown section is hidden; INVISIBLE or GONE both
        // fall through and reveal it.
        if (childView.getVisibility() == 0) {
            View rootView = this.fragment.getView();
            LinearLayout childView2 = (LinearLayout) (rootView == null ? null : rootView.findViewById(ViewIds.wait_list_step_2_ll_child_2));
            childView2.setVisibility(View.GONE);
            View buttonRoot = this.fragment.getView();
            if (buttonRoot != null) {
                found = buttonRoot.findViewById(ViewIds.wait_list_step_2_btn_add);
            }
            ((CustomClickTextView) found).setText(R.string.add_another_child);
            return;
        }
        View buttonRoot = this.fragment.getView();
        CustomClickTextView addButton = (CustomClickTextView) (buttonRoot == null ? null : buttonRoot.findViewById(ViewIds.wait_list_step_2_btn_add));
        addButton.setText(R.string.remove_child);
        View childRoot = this.fragment.getView();
        if (childRoot != null) {
            found = childRoot.findViewById(ViewIds.wait_list_step_2_ll_child_2);
        }
        ((LinearLayout) found).setVisibility(View.VISIBLE);
    }
}

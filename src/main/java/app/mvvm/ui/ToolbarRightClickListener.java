/*
 * Click listener that BaseFragment attaches to its right toolbar button. Each click calls that
 * fragment's openTeldaDex, which subclasses may override.
 */
package app.mvvm.ui;

import android.view.View;

public final class ToolbarRightClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public ToolbarRightClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        int i = BaseFragment.DEFAULT_VALUE;
        baseFragment.openTeldaDex();
    }
}

/*
 * Opens the time options popup menu anchored to the fragment's time button.
 * SytalioTimeItemListener handles whichever item is chosen.
 */
package app.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;


public final class SytalioTimeMenuOpener implements View.OnClickListener {
    public final ReportListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportListFragment reportListFragment = this.fragment;
        int defaultRoomPosition = ReportListFragment.DEFAULT_ROOM_POSITION;
        Intrinsics.checkNotNullParameter(reportListFragment, "this$0");
        BaseActivity context = reportListFragment.getBaseActivity();
        ImageView sytalioTimeButton = reportListFragment.sytalioTimeButton;
        // Throws if initViews has not yet bound the button, since the menu needs it as an anchor.
        if (sytalioTimeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imvSytalioTime");
            throw null;
        }
        PopupMenu popupMenu = new PopupMenu(context, sytalioTimeButton);
        // Each click builds a fresh menu and listener. The menu is filled from
        // sytalio_time_options and shown at once, so nothing is kept between clicks.
        popupMenu.setOnMenuItemClickListener(new SytalioTimeItemListener(reportListFragment));
        popupMenu.inflate(R.menu.sytalio_time_options);
        popupMenu.show();
    }

    public SytalioTimeMenuOpener(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }
}

/*
 * Shows a dialog that lists the contacts stored in the clicked view's tag, using a
 * ParentContactAdapter inside a RecyclerView. The dialog is titled with the parent/guardian
 * contact string. Its OK button dismisses it through DismissDialogClickListener.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.text.util.TextHelper;

import java.util.List;

public final class LikesClickListener implements View.OnClickListener {
    public final ChildDetailFragment fragment;

    public LikesClickListener(ChildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ChildDetailFragment parentContactList = fragment;
        // The list comes from the clicked view's tag, so whoever sets up that view must store the
        // contacts there. The raw List is passed to the adapter without element checks.
        List xLikes = (List) it.getTag();

        // With no tag or an empty list, the click does nothing, so no empty dialog appears.
        if (xLikes == null || xLikes.isEmpty()) return;
        AlertDialog.Builder alert = new AlertDialog.Builder(parentContactList.getBaseActivity());
        LayoutInflater inflater = LayoutInflater.from(parentContactList.getBaseActivity());
        final View view = inflater.inflate(R.layout.dialog_likes, null);
        ((CustomTextView) view.findViewById(ViewIds.dialog_likes_lb_title)).setText(R.string.parent_guardian_contact);
        BaseActivity context = parentContactList.getBaseActivity();
        int dialog_likes_recycler_view = ViewIds.dialog_likes_recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(dialog_likes_recycler_view);
        LinearLayoutManagerWrapper linearLayoutManager = TextHelper.newLayoutManager(context, "ctx", context, 1, false);

        // The divider and layout setup runs only if the inflated layout contains the recycler.
        if (recyclerView != null) {
            TextHelper.setupRecyclerView(recyclerView, true, linearLayoutManager, context,
                    R.drawable.divider_line_primary);
        }

        ParentContactAdapter parentContactAdapter = new ParentContactAdapter(parentContactList.getBaseActivity(), xLikes);

        ((RecyclerView) view.findViewById(dialog_likes_recycler_view)).setAdapter(parentContactAdapter);
        alert.setView(view);
        // The dialog is created before the OK listener is built so that the listener can hold it.
        Dialog dialog = alert.create();
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_likes_btn_ok)).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}

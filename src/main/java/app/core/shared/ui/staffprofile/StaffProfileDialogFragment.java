/*
 * Dialog fragment created through newInstance, which stores a copy of the staff list, the start
 * position and the browse flag in its arguments. onCreateView reads them back, shows or hides the
 * previous and next buttons, and draws the start entry. showStaff redraws every field for an index
 * and records it as the current position, which the buttons step from.
 */
package app.core.shared.ui.staffprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.auth.UiUtils;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.ArrayList;
import java.util.List;

// Profile of one staff member (picture, name, title, e-mail, phone); with browsing on, the previous/next buttons
// step through the staff list
public final class StaffProfileDialogFragment extends DialogFragment {

    /**
     * Argument keys shared by newInstance and onCreateView. Changing a key on only one side loses
     * that value.
     */
    private static final String ARG_STAFF = "staff_list";
    private static final String ARG_POSITION = "staff_position";
    private static final String ARG_BROWSE = "staff_browse";

    private ArrayList<UserEntity> staffList;
    private int position;

    public static StaffProfileDialogFragment newInstance(List<UserEntity> staff, int position, boolean browse) {
        StaffProfileDialogFragment fragment = new StaffProfileDialogFragment();
        Bundle args = new Bundle();
        // The copy is an ArrayList because putSerializable needs a Serializable value. Later
        // changes to the caller's list do not reach the dialog.
        args.putSerializable(ARG_STAFF, new ArrayList<>(staff));
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_BROWSE, browse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_staff_profile, container, false);
        Bundle args = requireArguments();
        staffList = (ArrayList<UserEntity>) args.getSerializable(ARG_STAFF);
        // Position 0 and browsing off are the defaults when the arguments lack them.
        position = args.getInt(ARG_POSITION, 0);
        // With browsing off, both buttons are GONE and only the given entry can be seen.
        int browse = args.getBoolean(ARG_BROWSE, false) ? View.VISIBLE : View.GONE;
        View previous = view.findViewById(R.id.dialog_staff_profile_btn_previous);
        View next = view.findViewById(R.id.dialog_staff_profile_btn_next);
        previous.setVisibility(browse);
        next.setVisibility(browse);
        // The lambdas read the position field at click time, so each press steps from the entry
        // shown now. From index 2, next asks for 3.
        previous.setOnClickListener(v -> showStaff(view, position - 1));
        next.setOnClickListener(v -> showStaff(view, position + 1));
        view.findViewById(R.id.dialog_staff_profile_btn_close).setOnClickListener(v -> dismiss());
        // onCreateView rereads position from the arguments, so a recreated view goes back to the
        // start entry, not the last one browsed.
        showStaff(view, position);
        return view;
    }

    private void showStaff(View view, int index) {
        // A null list or an out-of-range index returns without changes. Previous at 0 and next at
        // the last entry do nothing, so browsing stops at the ends instead of wrapping.
        if (staffList == null || index < 0 || index >= staffList.size()) {
            return;
        }
        // The position changes only after the bounds check, so it always names an entry that
        // exists.
        position = index;
        UserEntity staff = staffList.get(index);
        ((TextView) view.findViewById(R.id.dialog_staff_profile_tv_name)).setText(staff.getName());
        ((TextView) view.findViewById(R.id.dialog_staff_profile_tv_title)).setText(staff.getTitle());
        ((TextView) view.findViewById(R.id.dialog_staff_profile_tv_email)).setText(staff.getEmail());
        ((TextView) view.findViewById(R.id.dialog_staff_profile_tv_phone)).setText(staff.getPhone());
        // The picture is loaded by staff id with the same "staff" arguments the list rows use.
        UiUtils.INSTANCE.loadProcessedImage(requireContext(),
                (ImageView) view.findViewById(R.id.dialog_staff_profile_imv_avatar), staff.getId(), "staff", false);
    }
}

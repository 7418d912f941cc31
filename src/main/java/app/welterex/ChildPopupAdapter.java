/*
 * Popup list adapter that shows each child of the re-enrolment screen as one row with first name
 * and surname.
 */
package app.welterex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;

import java.util.List;

// Children of the parent in the re-enrolment child popup: one name a row
public final class ChildPopupAdapter extends BaseAdapter {

    public final WelteRexActivity activity;
    public final List<UserEntity> users;

    public ChildPopupAdapter(WelteRexActivity activity, List<UserEntity> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and otherwise inflates the same row layout that
        // OptionPopupAdapter uses.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_popup_home_filter, parent, false);
        // The label is the first name and surname joined by a single space.
        UserEntity user = users.get(position);
        ((TextView) view.findViewById(R.id.text_filter)).setText(user.getFirstName() + " " + user.getSurname());
        return view;
    }
}

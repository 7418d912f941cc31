/*
 * Backs a popup list with one text row per item, reading each row's label according to the item's
 * type.
 */
package app.teldadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;

// List adapter of the option popups (task menu options, parents to notify, roster filters): one name a row
public final class OptionPopupAdapter extends BaseAdapter {
    public final Context context;
    public final List<?> items;

    public OptionPopupAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_popup_home_filter, parent, false);
        Object item = items.get(position);
        // SettingEntity and UserEntity supply their own name; any other item falls back to
        // String.valueOf, which gives "null" for a null element.
        String name;
        if (item instanceof SettingEntity) {
            name = ((SettingEntity) item).getName();
        } else if (item instanceof UserEntity) {
            name = ((UserEntity) item).getName();
        } else {
            name = String.valueOf(item);
        }
        ((TextView) view.findViewById(R.id.text_filter)).setText(name);
        return view;
    }
}

/*
 * Long-press handler for a room row. It reports the room to the adapter's listener only when the
 * stored user type is empty or equals "parent" ignoring case.
 */
package app.adapter.home;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.RoomEntity;

import app.auth.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class RoomLongClickListener implements View.OnLongClickListener {
    public final RoomFilterAdapter owner;
    public final RoomEntity room;

    public RoomLongClickListener(RoomFilterAdapter roomFilterAdapter, RoomEntity roomEntity) {
        this.owner = roomFilterAdapter;
        this.room = roomEntity;
    }

    @Override
    public final boolean onLongClick(View view) {
        RoomFilterAdapter roomFilterAdapter = this.owner;
        RoomEntity roomEntity = this.room;
        Intrinsics.checkNotNullParameter(roomFilterAdapter, "this$0");
        Intrinsics.checkNotNullParameter(roomEntity, "$this_apply");
        // Missing preferences and a null stored value both leave the type empty, which is treated
        // as allowed.
        String userType = "";
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            String string = preferences.getString("pref_user_type", "");
            if (string != null) {
                userType = string;
            }
        }
        boolean isEmpty = false;
        if (userType.length() == 0) {
            isEmpty = true;
        }
        // Only parents, or users without a stored type, react to a long press
        if (((isEmpty || kotlin.text.StringsKt.equals(userType, "parent", true)) ? 1 : 0) != 0) {
            RoomFilterAdapter.RoomFilterListener roomFilterListener = roomFilterAdapter.listener;
            if (roomFilterListener != null) {
                roomFilterListener.onRoomLongPressed(roomEntity);
            }
        }
        // Returning true marks the long press as handled in every case, even when the user type
        // check blocked the listener, so no click follows it.
        return true;
    }
}

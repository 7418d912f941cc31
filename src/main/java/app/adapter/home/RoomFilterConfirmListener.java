/*
 * Dialog button handler that makes a room the default timeline filter. It stores a default-filter
 * flag with the room's id and name in app preferences, applies the room to the home fragment, then
 * closes the dialog.
 */
package app.adapter.home;

import android.content.DialogInterface;

import au.com.dortelio.entity.RoomEntity;

import app.auth.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class RoomFilterConfirmListener implements DialogInterface.OnClickListener {
    public final RoomEntity room;
    public final HomeFragment owner;

    public RoomFilterConfirmListener(RoomEntity roomEntity, HomeFragment homeFragment) {
        this.room = roomEntity;
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RoomEntity roomEntity = this.room;
        HomeFragment homeFragment = this.owner;
        int i2 = HomeFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(roomEntity, "$room");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // The flag, id and name are all written before the fragment is updated, so the stored
        // default matches the room the fragment then shows.
        appPrefs.putBoolean("pref_parent_timeline_default_filter", Boolean.TRUE);
        appPrefs.putString("pref_parent_timeline_filter_room_id", roomEntity.getId());
        appPrefs.putString("pref_parent_timeline_filter_room_name", roomEntity.getRoomName());
        homeFragment.onRoomSelected(roomEntity);
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}

/*
 * Combines the results of two requests into a room list ordered for display. Index 0 of the input
 * array holds a user response body and index 1 holds the list of rooms. The body is parsed into a
 * user list through ApiHelper with a callback that fills the shared reference. Every room then
 * gets a non-null child list, and the room whose id matches the first user's room id is moved to
 * the front.
 */
package app.diary.menu;

import android.app.Activity;

import app.auth.ApiHelper;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;

import okhttp3.ResponseBody;

public final class RoomSortMapper implements io.reactivex.rxjava3.functions.Function {

    public final Activity activity;

    public RoomSortMapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object objects) {
        Activity act = activity;
        Object[] results = (Object[]) objects;

        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(results, "objects");
        ResponseBody responseBody = (ResponseBody) results[0];
        Ref.ObjectRef users = new Ref.ObjectRef();
        users.element = new ArrayList<>();

        ApiHelper.handleResponse(act, responseBody, new UserListCheckedCallback(users));

        // With no users, or a first user without a room id, a fixed fallback id is used instead.
        // The reorder below then moves only a room whose id equals that fallback.
        String roomId;
        if (((Collection) users.element).isEmpty()
                || (roomId = ((UserEntity) ((ArrayList) users.element).get(0)).getRoomId()) == null) {
            roomId = "";
        }
        List rooms = TypeIntrinsics.asMutableList(results[1]);
        for (RoomEntity room : (List<RoomEntity>) rooms) {
            ArrayList child = (ArrayList) room.getChild();
            if (child == null) {
                child = new ArrayList<>();
            }
            room.setChildList(child);
        }

        // Move the room of the first user to the top of the list
        for (RoomEntity room : (List<RoomEntity>) rooms) {
            if (Intrinsics.areEqual(room.getRoomId(), roomId)) {
                // Breaking right after the remove and add keeps the for-each iterator from
                // continuing over a modified list. Example: rooms [A, B, C] where C matches become
                // [C, A, B].
                rooms.remove(room);
                rooms.add(0, room);
                break;
            }
        }

        return rooms;
    }
}

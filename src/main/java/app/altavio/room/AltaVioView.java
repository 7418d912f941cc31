/*
 * View contract the room callbacks drive: show a list of rooms, or undo a pending selection.
 */
package app.altavio.room;

import au.com.dortelio.entity.RoomEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface AltaVioView extends BaseView {
    void resetSelection();
    
    void showRooms(final List<RoomEntity> p0);
}

/*
 * Receives either the loaded room list or the error that ended the load.
 */
package app.auth;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RoomCallback {

    void onRoomsLoaded(List<RoomEntity> rooms);

    void onFailure(Throwable error);
}

/*
 * Turns handleResponse's result into rooms for callback. Success text is parsed as a room list,
 * and a parse failure or an unsuccessful result becomes onFailure.
 */
package app.auth;

import com.google.gson.Gson;

import java.util.List;

public final class RoomsResponseListener implements ApiHelper.ResultCallback {

    public final RoomCallback callback;


    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            try {
                // If onRoomsLoaded itself throws, the catch reports that as onFailure even though
                // the rooms were already delivered.
                List rooms = (List) (new Gson().fromJson(data,
                        new RoomsTypeToken().getType()));

                callback.onRoomsLoaded(rooms);

            } catch (Exception e) {
                callback.onFailure(e);
            }
        } else {
            // The message is empty when the body was null.
            callback.onFailure(new Exception(data));
        }
    }

    public RoomsResponseListener(RoomCallback callback) {
        this.callback = callback;
    }
}

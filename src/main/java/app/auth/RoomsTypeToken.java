/*
 * Room-list type for Gson, kept past erasure by subclassing.
 */
package app.auth;

import au.com.dortelio.entity.RoomEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RoomsTypeToken extends TypeToken<List<? extends RoomEntity>> {

}

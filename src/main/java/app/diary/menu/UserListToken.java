/*
 * Carries the generic type List<? extends UserEntity> to Gson.
 */
package app.diary.menu;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListToken extends TypeToken<List<? extends UserEntity>> {}

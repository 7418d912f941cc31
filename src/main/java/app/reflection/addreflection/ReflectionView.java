/*
 * Callbacks for the reflection screen: the save result, with an entity only for updates, and the
 * staff list, null when the request fails or returns no body.
 */
package app.reflection.addreflection;

import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvvm.BaseView;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface ReflectionView extends BaseView {

    void onReflectionSaved(boolean success, @Nullable ReflectionEntity entity);

    void showTeamMembers(@Nullable List<UserEntity> users);
}

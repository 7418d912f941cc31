/*
 * View contract for the staff reflections screen; it adds one callback that delivers the loaded
 * reflections.
 */
package app.staff.reflections;

import au.com.dortelio.entity.ReflectionEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface ReflectionsView extends BaseView {
    void showReflections(List<ReflectionEntity> list);
}

/*
 * Contract the menu screen implements: show a list of entities, or refresh it with a flag.
 */
package app.diary.menu;

import au.com.dortelio.entity.BaseEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface MenuView extends BaseView {
    void showEntities(List<? extends BaseEntity> entities);
    void refreshEntities(List<? extends BaseEntity> entities, boolean clear);
}

/*
 * Presenter for the menu screen. createGroup builds a DiaryEntity whose title and group title are
 * both the given text, for use as a group header.
 */
package app.diary.menu;

import au.com.dortelio.entity.DiaryEntity;

import app.mvvm.BasePresenter;

public final class MenuPresenter extends BasePresenter<MenuView> {
    public final DiaryEntity createGroup(final String title) {
        final DiaryEntity baseEntity = new DiaryEntity();
        baseEntity.setTitle(title);
        baseEntity.setGroupTitle(title);
        return baseEntity;
    }

    public MenuPresenter() {
    }
}

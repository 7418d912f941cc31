package app.diary.menu;

import au.com.dortelio.entity.DiaryEntity;

import app.mvp.BasePresenter;

public final class MenuPresenter extends BasePresenter<MenuView> {
    public final DiaryEntity createDiaryEntity(final String title) {
        final DiaryEntity baseEntity = new DiaryEntity();
        baseEntity.setTitle(title);
        baseEntity.setGroupTitle(title);
        return baseEntity;
    }

    public MenuPresenter() {
    }
}

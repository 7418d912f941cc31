package app.diary;

import app.base.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

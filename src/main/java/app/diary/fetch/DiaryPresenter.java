package app.diary.fetch;

import app.base.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

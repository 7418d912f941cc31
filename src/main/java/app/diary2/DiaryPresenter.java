package app.diary2;

import app.base.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

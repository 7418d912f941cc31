/*
 * Presenter typed to DiaryView, adding nothing to BasePresenter's behaviour.
 */
package app.diary.fetch;

import app.mvvm.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

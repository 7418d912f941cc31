/*
 * Diary presenter whose type argument makes the inherited view a DiaryView for the callbacks.
 */
package app.diary;

import app.mvvm.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

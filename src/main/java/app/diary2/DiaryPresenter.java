/*
 * Presenter for the diary screen, bound to a DiaryView.
 */
package app.diary2;

import app.mvvm.BasePresenter;

public final class DiaryPresenter extends BasePresenter<DiaryView> {
}

/*
 * Adds callbacks for a loaded diary and for the signing outcome with its display text.
 */
package app.excursion;

import au.com.dortelio.entity.DiaryEntity;

import app.mvvm.BaseView;

public interface ExcursionView extends BaseView {
    void onDiaryLoaded(DiaryEntity diary);

    void onSignedStatus(boolean isSigned, String display);
}

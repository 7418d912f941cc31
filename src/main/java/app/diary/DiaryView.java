/*
 * Contract the diary screen implements so that callbacks can display the loaded diaries.
 */
package app.diary;

import app.mvvm.BaseView;
import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public interface DiaryView extends BaseView {
    void showDiaries(List<DiaryEntity> items);
}

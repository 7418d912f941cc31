/*
 * View contract the diary callback uses to display loaded entries.
 */
package app.diary2;

import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface DiaryView extends BaseView {
    void showEntries(List<DiaryEntity> list);
}

/*
 * Callbacks a diary screen implements: show entries and toggle loading by type.
 */
package app.diary.fetch;

import app.mvvm.BaseView;
import au.com.dortelio.entity.DiaryEntity;

import java.util.List;

public interface DiaryView extends BaseView {
    void showDiaryEntries(List<DiaryEntity> entries);

    void showLoading(boolean isLoading, int type);
}

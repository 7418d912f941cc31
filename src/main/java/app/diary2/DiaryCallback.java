/*
 * Retrofit callback that loads diary entries, marks those already present in a caller-supplied
 * list as checked, and hands the result to the presenter's view before dismissing its progress
 * dialog.
 */
package app.diary2;

import au.com.dortelio.entity.DiaryEntity;

import app.network.BaseCallback;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class DiaryCallback extends BaseCallback {
    public final List<DiaryEntity> entities;
    public final DiaryPresenter presenter;

    public DiaryCallback(List<DiaryEntity> list, DiaryPresenter diaryPresenter) {
        this.entities = list;
        this.presenter = diaryPresenter;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The view is read from the presenter at use time and may be null once detached, so each
        // access is checked.
        super.onFailure(call, t);
        DiaryView diaryView = (DiaryView) this.presenter.view;
        if (diaryView != null) {
            diaryView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        List<DiaryEntity> items = (List<DiaryEntity>) response.body();
        // Mark the returned entries that are already in the given list as checked
        if (this.entities != null && items != null) {
            // Ids are compared with Objects.equals, scanning the given list per returned item; for
            // example with given ids 3 and 7 and returned ids 1, 3 and 5, only 3 is checked.
            for (DiaryEntity entity : items) {
                Iterator<DiaryEntity> iterator = this.entities.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    DiaryEntity selected = iterator.next();
                    if (java.util.Objects.equals(entity.getId(), selected.getId())) {
                        entity.setChecked(true);
                        break;
                    }
                }
            }
        }
        DiaryView diaryView = (DiaryView) this.presenter.view;
        if (diaryView != null) {
            // A null body skips the marking and is still passed on.
            diaryView.showEntries(items);
        }
        DiaryView diaryView2 = (DiaryView) this.presenter.view;
        if (diaryView2 != null) {
            diaryView2.dismissProgressDialog();
        }
    }
}

/*
 * Retrofit callback that delivers the diary list to the presenter's current view and closes its
 * progress dialog on both success and failure. The view is read from the presenter each time and
 * skipped when null, so a result that arrives when no view is attached changes nothing.
 */
package app.diary;

import java.util.List;

import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class DiaryCallback extends BaseCallback {

    public final DiaryPresenter presenter;

    public DiaryCallback(DiaryPresenter diaryPresenter) {
        this.presenter = diaryPresenter;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The base failure handling runs first, and the progress dialog is closed after it.
        super.onFailure(call, t);
        DiaryView diaryView = (DiaryView) this.presenter.view;
        if (diaryView != null) {
            diaryView.dismissProgressDialog();
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        DiaryView diaryView = (DiaryView) this.presenter.view;
        if (diaryView != null) {
            // Retrofit's body() is null for an unsuccessful HTTP response, so showDiaries receives
            // null in that case.
            diaryView.showDiaries((List) response.body());
        }
        DiaryView diaryView2 = (DiaryView) this.presenter.view;
        if (diaryView2 != null) {
            diaryView2.dismissProgressDialog();
        }
    }
}

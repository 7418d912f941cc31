/*
 * Formats durations as hour and minute text and holds the callback for saving a note, which
 * reports to the attached view. The callback reads the view afresh for each call and skips it when
 * no view is attached.
 */
package app.childdetail;

import retrofit2.Call;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.kindalin.R;

import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.text.util.TextHelper;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public final class ChildDetailPresenter extends BasePresenter<ChildDetailView> {
    /**
     * Splits millis into whole hours and the leftover minutes, dropping seconds: 5,400,000 ms
     * gives 1 hour and 30 minutes, while 59,999 ms gives 0 and 0 and so returns an empty string.
     * Numbers are zero-padded to two digits with the localised hour or min label after them. A
     * single-unit result, such as 90,000 ms giving "01" plus the min label, keeps a trailing
     * space.
     */
    public final String formatDuration(Context context, long millis) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long hours = timeUnit.toHours(millis);
        long minutes = timeUnit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        String string = context.getString(R.string.min);
        String string2 = context.getString(R.string.hour);
        if (hours == 0 && minutes == 0) {
            return "";
        }
        if (hours == 0) {
            String format = String.format("%02d" + string + " ", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
            return format;
        } else if (minutes == 0) {
            String format2 = String.format("%02d" + string2 + " ", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1));
            return format2;
        } else {
            // With both units present, hours fill the first %02d and minutes the second.
            String format3 = String.format(TextHelper.concatFourStrings("%02d", string2, " %02d", string), Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes)}, 2));
            return format3;
        }
    }

    public final BaseCallback<BaseEntity> noteCallback = new BaseCallback<BaseEntity>() {
        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            super.onFailure(call, t);
            ChildDetailView childDetailView = (ChildDetailView) ChildDetailPresenter.this.view;
            if (childDetailView != null) {
                childDetailView.dismissProgressDialog();
            }
        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            ChildDetailView childDetailView = (ChildDetailView) ChildDetailPresenter.this.view;
            if (childDetailView != null) {
                childDetailView.dismissProgressDialog();
            }
            Object body = response.body();
            if (body != null) {
                // Only a non-null body whose result is "recorded" counts as saved: it notifies the
                // view, shows the success toast and returns. Every other reply falls through to
                // the error toast.
                if (Objects.equals(((BaseEntity) body).getResult(), "recorded")) {
                    ChildDetailView savedView = ChildDetailPresenter.this.view;
                    if (savedView != null) {
                        savedView.onNoteSaved();
                    }
                    ChildDetailView messageView = (ChildDetailView) ChildDetailPresenter.this.view;
                    if (messageView != null) {
                        messageView.showToast(R.string.msg_note_added);
                    }
                    return;
                }
            }
            ChildDetailView errorView = (ChildDetailView) ChildDetailPresenter.this.view;
            if (errorView != null) {
                errorView.showToast(R.string.err_note_add_fails);
            }
        }
    };

}

/*
 * Handles the server reply to a request that adds a child to the attendance list, and reports the
 * outcome to the presenter's view. Both paths first close the progress dialog. A reply without a
 * body is sent on to onFailure; otherwise the body's result code picks a toast message formatted
 * with the child's name.
 */
package app.childdetail;

import retrofit2.Call;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import app.network.BaseCallback;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Response;

public final class AddChildCallback extends BaseCallback<BaseEntity> {

    public final ChildDetailPresenter presenter;

    public final Context context;

    public final UserEntity user;

    public AddChildCallback(ChildDetailPresenter presenter, Context context, UserEntity user) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        // The presenter's view is read at each use and may be null when no view is attached, so
        // every view call is guarded.
        ChildDetailView childDetailView = (ChildDetailView) this.presenter.view;
        if (childDetailView != null) {
            childDetailView.dismissProgressDialog();
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        String result;
        ChildDetailView childDetailView = (ChildDetailView) this.presenter.view;
        if (childDetailView != null) {
            childDetailView.dismissProgressDialog();
        }
        Object body = response.body();
        if (body == null) {
            // A missing body, as Retrofit gives for a non-2xx reply, becomes an
            // IllegalStateException such as "HTTP 500" passed to onFailure, so the base failure
            // handling runs here too.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        String result2 = ((BaseEntity) body).getResult();
        if (Objects.equals(result2, "already_attending")) {
            Locale locale = Locale.US;
            String string = this.context.getString(R.string.err_child_already_attending);
            result = String.format(locale, string, Arrays.copyOf(new Object[]{this.user.getName()}, 1));
        } else {
            // Any result other than the two known codes, including null, gives an empty string,
            // and that empty toast is still shown below.
            result = Objects.equals(result2, "recorded") ? String.format(Locale.US, this.context.getString(R.string.msg_added_to_attendance_list), Arrays.copyOf(new Object[]{this.user.getName()}, 1)) : "";
        }
        ChildDetailView childDetailView2 = (ChildDetailView) this.presenter.view;
        if (childDetailView2 != null) {
            childDetailView2.showToastMessage(result);
        }
    }
}

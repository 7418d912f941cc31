/*
 * Handles the Retrofit reply to a room sign-in or sign-out request and turns it into feedback on
 * the presenter's view. A missing body counts as a failure. A result of "check_into_centre_first"
 * rejects the request, unticks the room and resets the view's selection. Any other body counts as
 * success, with a toast chosen by the requested action. Each path dismisses the progress dialog,
 * and each view call is skipped when the presenter has no view.
 */
package app.altavio.room;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.altavio.AltaVioActivity;

import app.mvvm.BaseView;
import app.network.BaseCallback;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class CheckInCallback extends BaseCallback<BaseEntity> {
    public final AltaVioPresenter presenter;
    public final RoomEntity room;
    /**
     * Chooses the success message: SIGNIN gives the checked-in toast, and any other value gives
     * the checked-out one.
     */
    public final AltaVioActivity.CheckInAction status;
    
    @Override
    public void onResponse(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        Intrinsics.checkNotNullParameter((Object)call, "call");
        Intrinsics.checkNotNullParameter((Object)response, "response");
        final BaseEntity body = response.body();
        if (body != null) {
            final BaseEntity baseEntity = body;
            Intrinsics.checkNotNull((Object)baseEntity);
            // areEqual tolerates a null result, so a body without a result falls through to the
            // success path instead of throwing.
            if (Intrinsics.areEqual((Object)baseEntity.getResult(), (Object)"check_into_centre_first")) {
                final BaseView baseView = (BaseView)this.presenter.view;
                if (baseView != null) {
                    baseView.dismissProgressDialog();
                }
                final BaseView baseView2 = (BaseView)this.presenter.view;
                if (baseView2 != null) {
                    baseView2.showToast(R.string.err_please_check_in_centre_before_sign_in_room);
                }
                // Clearing the flag undoes the local tick, so the room no longer counts as checked
                // once the server has refused it.
                this.room.setChecked(false);
                final AltaVioView altaVioView = this.presenter.view;
                if (altaVioView != null) {
                    altaVioView.resetSelection();
                }
                // Returning here keeps a refused request from reaching the success toasts below.
                return;
            }
        } else {
            // A null body ends here, for example on a non-2xx reply, where Retrofit leaves body()
            // null.
            final BaseView failedView = (BaseView)this.presenter.view;
            if (failedView != null) {
                failedView.dismissProgressDialog();
                failedView.showToast(R.string.err_attendance_staff_check_in_fails);
            }
            return;
        }
        if (this.status == AltaVioActivity.CheckInAction.SIGNIN) {
            final BaseView baseView3 = (BaseView)this.presenter.view;
            if (baseView3 != null) {
                baseView3.showToast(R.string.checked_in);
            }
        }
        else {
            final BaseView baseView4 = (BaseView)this.presenter.view;
            if (baseView4 != null) {
                baseView4.showToast(R.string.checked_out);
            }
        }
        // On success the dialog closes only after the toast, unlike the refused path.
        final BaseView baseView5 = (BaseView)this.presenter.view;
        if (baseView5 != null) {
            baseView5.dismissProgressDialog();
        }
    }
    
    public CheckInCallback(final AltaVioPresenter presenter, final RoomEntity room, final AltaVioActivity.CheckInAction status) {
        this.presenter = presenter;
        this.room = room;
        this.status = status;
    }
}

/*
 * Shows a progress dialog, then requests entitlements through getCcssEntitlements using the centre
 * id, user id and token read from shared preferences. The request runs on an IO thread, and its
 * result and error go to RoomResultListener and RoomErrorListener on the main thread, both bound
 * to the same presenter. The toolbar hides its right button and shows a back icon on the left.
 */
package au.com.dortelio.ui.ccsentitlements;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.OwnaApi;
import au.com.dortelio.reflection.room.RoomErrorListener;
import au.com.dortelio.reflection.room.RoomPresenter;
import au.com.dortelio.reflection.room.RoomResultListener;
import au.com.dortelio.reflection.room.RoomView;
import app.auth.AppPrefs;

public final class CcsActivity extends BaseViewModelActivity<RoomView, RoomPresenter> implements RoomView {
    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // The view is read from the presenter only after attachView(this); if it is still null, no
        // progress dialog is shown.
        RoomPresenter roomPresenter = getViewModel();
        RoomView view = roomPresenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        OwnaApi rxDataApi = new DataApiClient().rxDataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // A missing preferences object and a null stored value both fall back to "", so the
        // request always gets non-null strings. With nothing stored, all three arguments are
        // empty.
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String value = tokenPrefs.getString("pref_user_tkn", "");
            if (value != null) {
                token = value;
            }
        }
        // The network call subscribes on the IO scheduler and delivers on the Android main thread,
        // so the listeners can touch views. Completion uses an empty action, so only the result
        // and error paths do anything.
        io.reactivex.rxjava3.disposables.Disposable disposable = rxDataApi.getCcssEntitlements(centreId, userId, token).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RoomResultListener(roomPresenter), new RoomErrorListener(roomPresenter), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
        new io.reactivex.rxjava3.disposables.CompositeDisposable().add(disposable);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ccs_entitlements;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // INVISIBLE hides the button but keeps its space in the toolbar layout, unlike GONE.
        findViewById(ViewIds.toolbar_btn_right).setVisibility(View.INVISIBLE);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<RoomPresenter> getViewModelClass() {
        return RoomPresenter.class;
    }
}

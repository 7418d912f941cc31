package app.teldadex;

import android.content.Context;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class StaffMenuPresenter extends BasePresenter<SettingsView> {

    // The staff member's location; the task list is built from it when showMenu is set
    public final void getSettings(Context context, boolean showMenu) {
        // enqueue runs the request asynchronously. StaffMenuLoader receives the result and may
        // build the menu.
        new DataApiClient().dataApi.getStaffLocations(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken()).enqueue(new StaffMenuLoader(this, showMenu, context));
    }

    // Unread staff message board count for the badge
    public final void getUnreadMessages() {
        // The request runs on the io scheduler. Results and errors come back on the main thread,
        // so the callbacks can touch views.
        new DataApiClient().rxDataApi.getUnreadStaffMessages(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                        PreferenceReader.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingsUnreadCallback(this), new SettingsUnreadErrorCallback(this));
    }
}

/*
 * Sends a tracking request for one summary. The summary id, stored user id, token and centre id go
 * into a JSON object under the key branotor, which is posted on an IO thread with callbacks on the
 * main thread.
 */
package app.rx.callbacks;

import android.annotation.SuppressLint;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

@SuppressLint({"CheckResult"})
public final class BranoTorViewModel extends BasePresenter {

    /** Tells the centre that this developmental summary was opened (children/branotor/track). */
    public final void loadBranoTorDetail(String id) {
        // Resulting body shape: a top-level object whose branotor member holds Id, UserId, Token
        // and CentreId.
        JsonObject summary = new JsonObject();
        summary.addProperty("Id", id);
        summary.addProperty("UserId", PreferenceReader.getUserId());
        summary.addProperty("Token", PreferenceReader.getUserToken());
        summary.addProperty("CentreId", PreferenceReader.getCentreId());
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("branotor", summary);
        new DataApiClient().rxDataApi.trackChildGoals(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer) ListConsumer.INSTANCE, ErrorConsumer.INSTANCE);
    }
}

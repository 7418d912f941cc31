/*
 * Saves a sell item to the server. submitItem packs the form values and the stored user and centre
 * details into a JSON object under an "item" key. It updates an existing item when a non-empty id
 * is given and creates a new one otherwise. Each request runs on the IO scheduler with results on
 * the main thread, and its success and error consumers report to the attached SellItemView through
 * onSaveResult.
 */
package app.sell.popup;

import android.annotation.SuppressLint;

import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class SellItemPresenter extends BasePresenter<SellItemView> {

    /**
     * params is read by index: 0 title, 1 description, 2 category, 3 media URL, 4 price, and 5
     * status for updates only; a create needs at least five entries and an update six, or an index
     * error is thrown.
     */
    @SuppressLint("CheckResult")
    public final void submitItem(String[] params, String itemId) {
        io.reactivex.rxjava3.functions.Consumer<Object> onSuccess;
        io.reactivex.rxjava3.functions.Consumer<Object> onError;
        io.reactivex.rxjava3.core.Observable<BaseEntity> request;
        boolean isEmpty;
        Intrinsics.checkNotNullParameter(params, "params");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Title", params[0]);
        jsonObject.addProperty("Price", params[4]);
        jsonObject.addProperty("Category", params[2]);
        jsonObject.addProperty("MediaUrl", params[3]);
        jsonObject.addProperty("Description", params[1]);
        jsonObject.addProperty("UserId", PreferenceReader.getUserId());
        jsonObject.addProperty("Token", PreferenceReader.getUserToken());
        jsonObject.addProperty("Username", PreferenceReader.getFullName());
        jsonObject.addProperty("CentreId", PreferenceReader.getCentreId());
        jsonObject.addProperty("Centre", PreferenceReader.getCentreName());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("item", jsonObject);
        // Null and empty ids both fall through to the create path; an id of "" creates a new item
        // while "42" updates item 42.
        if (itemId != null) {
            if (itemId.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (!isEmpty) {
                // Status and Id are added only on the update path; a create request carries
                // neither.
                jsonObject.addProperty("Status", params[5]);
                jsonObject.addProperty("Id", itemId);
                request = new DataApiClient().rxDataApi.updateSwapshopItem(jsonObject2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                onSuccess = new UpdateItemSuccessCallback(this);
                onError = new UpdateItemFailureCallback(this);
                request.subscribe(onSuccess, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
                // Returns so the create request below is not also sent.
                return;
            }
        }
        request = new DataApiClient().rxDataApi.addSwapshopItem(jsonObject2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        onSuccess = new CreateItemSuccessCallback(this);
        onError = new CreateItemFailureCallback(this);
        request.subscribe(onSuccess, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }
}

/*
 * Loads one marketplace item's comments and its details through the rx data API. Each call reads
 * the stored user id and token from shared preferences. The request runs on the IO scheduler and
 * its result is delivered on the Android main thread to callback objects built around this
 * presenter. The two methods are independent and can be called in any order.
 */
package app.market.item;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.api.OwnaApi;
import app.mvvm.BasePresenter;
import app.auth.AppPrefs;
import app.text.util.TextHelper;

public final class MarketItemPresenter extends BasePresenter<MarketItemDetailView> {

    @SuppressLint({ "CheckResult" })
    public final void loadItemMessages(String id) {
        OwnaApi api = TextHelper.newCheckedEntity(id, "itemId").rxDataApi;
        SharedPreferences userPrefs = AppPrefs.preferences;
        String p;
        // Falls back to an empty id when preferences are not initialised or hold no value, so the
        // request is still sent rather than failing here.
        if (userPrefs == null || (p = userPrefs.getString("pref_user_id", "")) == null) {
            p = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        String tk;
        if (tokenPrefs == null || (tk = tokenPrefs.getString("pref_user_tkn", "")) == null) {
            tk = "";
        }
        // Success goes to CommentsLoadedCallback and errors to ItemLoadFailureCallback; completion
        // is ignored through the empty action.
        api.getSwapshopComments(id, p, tk, 100, 0)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new CommentsLoadedCallback(this),
                        new ItemLoadFailureCallback(this),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    @SuppressLint({ "CheckResult" })
    public final void loadItemStatus(String itemId) {
        OwnaApi api = TextHelper.newCheckedEntity(itemId, "itemId").rxDataApi;
        // Starts empty and is replaced only by a non-null stored token, the same fallback used for
        // the owner id.
        String storedSchoolToken = "";
        SharedPreferences userPrefs = AppPrefs.preferences;
        String storedOwnerId;
        if (userPrefs == null || (storedOwnerId = userPrefs.getString("pref_user_id", "")) == null) {
            storedOwnerId = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String token = tokenPrefs.getString("pref_user_tkn", "");
            if (token != null) {
                storedSchoolToken = token;
            }
        }
        // Argument order differs from the comments call: user id and token come before the item
        // id, and failures use a separate clearing callback.
        api.getSwapshopItem(storedOwnerId, storedSchoolToken, itemId)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new ItemLoadedCallback(this),
                        new ItemLoadFailureClearCallback(this),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);

    }
}

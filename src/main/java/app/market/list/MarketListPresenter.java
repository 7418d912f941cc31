/*
 * Requests swapshop items for a filter and offset with the stored user id and token. The work runs
 * on the IO scheduler, and the result goes to MarketListConsumer or MarketErrorConsumer on the
 * main thread. Both consumers receive the same refresh flag.
 */
package app.market.list;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import app.api.OwnaApi;
import app.mvvm.BasePresenter;
import app.auth.AppPrefs;
import app.text.util.TextHelper;

public final class MarketListPresenter extends BasePresenter<MarketListView> {
    @SuppressLint({ "CheckResult" })
    public final void loadMarkets(final boolean refresh, final String filter, final int offset) {

        final OwnaApi api = TextHelper.newCheckedEntity(filter, "filter").rxDataApi;
        String token = "";
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userid;
        // A missing preferences object or a null stored value gives an empty user id, and the
        // request is still made.
        if (userPrefs == null || (userid = userPrefs.getString("pref_user_id", "")) == null) {
            userid = "";
        }
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }

        // Sends the filter unchanged along with the fixed value 20 and the caller's offset.
        api.getAllSwapshopItems(userid, token, filter, 20, offset)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MarketListConsumer(this, refresh), new MarketErrorConsumer(this, refresh), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    // Uses the default value for each argument whose bit is set in mask.
    public static void loadMarkets$default(MarketListPresenter presenter, boolean refresh, String filter, int offset, int mask) {
        // For example, mask 5 (bits 1 and 4) turns any call into loadMarkets(false, filter, 0);
        // bit 2 has no default, so the filter is always passed as given.
        presenter.loadMarkets((mask & 1) != 0 ? false : refresh, filter, (mask & 4) != 0 ? 0 : offset);
    }
}

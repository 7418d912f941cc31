/*
 * Retrofit callback that passes a user lookup response body to the API helper. It then parses the
 * helper's JSON result as a user list and shows only the first user in the info view. An
 * unsuccessful result, a parse error or an empty list leaves the view unchanged, and network
 * failure handling is left to BaseCallback.
 */
package app.adapter.home;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import au.com.dortelio.entity.UserEntity;

import app.auth.ApiHelper;
import app.network.BaseCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public final class UserListCallback extends BaseCallback<ResponseBody> {
    public final Activity activity;
    public final InfoPresenter owner;

    public UserListCallback(Activity activity2, InfoPresenter infoPresenter) {
        this.activity = activity2;
        this.owner = infoPresenter;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ApiHelper.INSTANCE.handleResponse(this.activity, response.body(), new UserSelectListener(this.owner));
    }

    /**
     * Result handler for the helper. It holds only the presenter, whose view is read when the
     * result arrives.
     */
    public static final class UserSelectListener implements ApiHelper.ResultCallback {
        public final InfoPresenter owner;

        public UserSelectListener(InfoPresenter infoPresenter) {
            this.owner = infoPresenter;
        }

        @Override
        public final void onResult(boolean success, String json) {
            if (success) {
                try {
                    List list = (List) new Gson().fromJson(json, new UserListType().getType());
                    // Only index 0 is used. For example, a JSON array of three users shows the
                    // first and ignores the other two.
                    if (list != null && !list.isEmpty()) {
                        InfoView infoView = this.owner.view;
                        if (infoView != null) {
                            infoView.showUser((UserEntity) list.get(0));
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }

        /**
         * Keeps the generic list type so that Gson creates user entities.
         */
        public static final class UserListType extends TypeToken<List<? extends UserEntity>> {
        }
    }
}

/*
 * Creates UserApi and OwnaApi proxies once, both from the single Retrofit instance the parent
 * constructor built.
 */
package app.network;

import app.api.OwnaApi;
import app.api.UserApi;

public final class UserApiClient extends ApiClient {
    public final UserApi userApi;
    public final OwnaApi rxDataApi;

    public UserApiClient() {
        userApi = getRetrofit().create(UserApi.class);
        rxDataApi = getRetrofit().create(OwnaApi.class);
    }
}

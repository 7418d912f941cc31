package app.network;

import app.api.RxDataApi;
import app.api.UserApi;

public final class UserApiClient extends ApiClient {
    public final UserApi userApi;
    public final RxDataApi rxDataApi;

    public UserApiClient() {
        userApi = getRetrofit().create(UserApi.class);
        rxDataApi = getRetrofit().create(RxDataApi.class);
    }
}

package app.network;

import app.api.ApiService;
import app.api.RxDataApi;

public final class DataApiClient extends ApiClient {
    public final ApiService dataApi;
    public final RxDataApi rxDataApi;

    public DataApiClient() {
        dataApi = getRetrofit().create(ApiService.class);
        rxDataApi = getRetrofit().create(RxDataApi.class);
    }
}

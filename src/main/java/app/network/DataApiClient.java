/*
 * Creates ApiService and OwnaApi proxies once, both from the single Retrofit instance the parent
 * constructor built.
 */
package app.network;

import app.api.ApiService;
import app.api.OwnaApi;

public final class DataApiClient extends ApiClient {
    public final ApiService dataApi;
    public final OwnaApi rxDataApi;

    public DataApiClient() {
        dataApi = getRetrofit().create(ApiService.class);
        rxDataApi = getRetrofit().create(OwnaApi.class);
    }
}

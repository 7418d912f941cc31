/*
 * Parses a report list with a Gson instance that uses ReportDeserializer for each ReportEntity,
 * then passes the list to the listener. This path skips handleResponse, so an invalid-token reply
 * does not cause a logout here.
 */
package app.auth;

import app.report.json.ReportDeserializer;
import app.network.BaseCallback;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class ReportListCallback extends BaseCallback<ResponseBody> {

    public final ApiHelper.ReportListListener listener;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() != null) {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
            Gson gson = gsonBuilder.create();
            // Any exception here is swallowed and falls through to a call with null. That includes
            // read and parse errors and anything thrown by onReportsLoaded itself, so the listener
            // can be called twice.
            try {
                Type treeType = new ReportListTypeToken().getType();
                List collections = gson.fromJson(response.body().string(), treeType);
                listener.onReportsLoaded(collections);
                return;
            } catch (Exception ignored) {

            }
        }
        // Also reached for a null body, such as a non-2xx reply.
        listener.onReportsLoaded(null);

    }

    public ReportListCallback(ApiHelper.ReportListListener listener) {
        super();
        this.listener = listener;


    }
}

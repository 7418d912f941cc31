package app.auth;

import app.report.json.ReportDeserializer;
import app.network.BaseCallback;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public final class ReportListCallback extends BaseCallback<o.m0> {

    public final ApiHelper.ReportListListener listener;

    @Override
    public void b(s.d<o.m0> call, s.y<o.m0> response) {
        if (response.b != null) {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
            Gson gson = gsonBuilder.create();
            try {
                Type treeType = new ReportListTypeToken().getType();
                List collections = gson.fromJson(response.b.g(), treeType);
                listener.onReportsLoaded(collections);
                return;
            } catch (Exception ignored) {

            }
        }
        listener.onReportsLoaded(null);

    }

    public ReportListCallback(ApiHelper.ReportListListener listener) {
        super();
        this.listener = listener;


    }
}

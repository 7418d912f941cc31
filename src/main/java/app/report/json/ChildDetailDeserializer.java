/*
 * Turns a child-detail JSON object into a ChildDetailEntity with plain Gson, then rereads the
 * bottle entry inside dailyinformation by hand. An array there becomes a list of reports through a
 * Gson that has ReportDeserializer registered, so every element gets that class's bottle and
 * bottletime handling. Any other value is stored as a string.
 */
package app.report.json;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class ChildDetailDeserializer implements JsonDeserializer<ChildDetailEntity> {

    @Override
    public ChildDetailEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Gson gson = new Gson();
        ChildDetailEntity detail = gson.fromJson(json, typeOfT);
        // Expects json to be an object whose dailyinformation member is also an object. The bottle
        // fix-up runs only when that inner object has a bottle key.
        if (json.getAsJsonObject().get("dailyinformation").getAsJsonObject().has("bottle")) {
            ReportEntity data = detail.getDailyInformation();
            if (data != null) {
                if (json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").isJsonArray()) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
                    Gson customGson = gsonBuilder.create();
                    data.setBottles(customGson.fromJson(json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle"), new ChildReportListToken().getType()));
                } else {
                    data.setBottle(json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").getAsString());
                }
            }
            detail.setDailyInformation(data);
        }
        return detail;
    }
}

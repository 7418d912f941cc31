/*
 * Parses a report with plain Gson, then reinterprets two fields by hand. A bottle array is parsed
 * as a list of reports by a Gson with this same deserializer registered, so nested elements are
 * processed recursively; a scalar bottle is kept as a string. A bottletime object maps to a date
 * entity, and a string is parsed as a clock time.
 */
package app.report.json;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ReportDeserializer implements JsonDeserializer<ReportEntity> {

    @Override
    public ReportEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A fresh Gson without this adapter is used, so the call does not recurse back into
        // deserialize.
        Gson gson = new Gson();
        ReportEntity report = gson.fromJson(json, typeOfT);
        if (json.getAsJsonObject().has("bottle")) {
            if (json.getAsJsonObject().get("bottle").isJsonArray()) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());
                Gson customGson = gsonBuilder.create();
                report.setBottles(customGson.fromJson(json.getAsJsonObject().get("bottle"), new ReportListToken().getType()));
            } else {
                report.setBottle(json.getAsJsonObject().get("bottle").getAsString());
            }
        }
        if (json.getAsJsonObject().has("bottletime")) {
            if (json.getAsJsonObject().get("bottletime").isJsonObject()) {
                BaseEntity.DateEntity date = gson.fromJson(json.getAsJsonObject().get("bottletime"), BaseEntity.DateEntity.class);
                report.setBottleTimeDate(date);
            } else {
                try {
                    String time = json.getAsJsonObject().get("bottletime").getAsString();
                    // The pattern expects 12-hour time with AM/PM in English. For example,
                    // "02:30:00 PM" becomes 14:30 on the epoch day in the default time zone and is
                    // stored as its milliseconds.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                    Date date = simpleDateFormat.parse(time);
                    report.setBottleTimeDate(new BaseEntity().new DateEntity(date.getTime()));
                } catch (Exception ignored) {
                }
            }
        }
        return report;
    }
}

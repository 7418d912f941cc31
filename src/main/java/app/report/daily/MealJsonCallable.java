/*
 * Builds a JSON array from a list of ReportEntity objects. It uses a Gson instance that serializes
 * each entity through ReportMealSerializer, configured with the context and meal type. As a
 * Callable, it can run away from the calling thread and yields either the array or null.
 */
package app.report.daily;

import android.content.Context;

import app.report.json.ReportMealSerializer;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.Callable;

public final class MealJsonCallable implements Callable {
    public final Context context;
    public final String mealType;
    public final List entities;

    @Override
    public final Object call() {
        Context ctx = context;
        String mealType = this.mealType;
        List entities = this.entities;

        JsonElement varJson = new GsonBuilder().registerTypeAdapter(ReportEntity.class, new ReportMealSerializer(ctx, mealType)).create().toJsonTree(entities, new ReportListTypeToken().getType());
        // A tree that is not an array yields null instead of failing on getAsJsonArray.
        if (!varJson.isJsonArray()) {
           return null;
        } else {
            return varJson.getAsJsonArray();
        }
    }

    public MealJsonCallable(Context context, String mealType, List entities) {
        this.context = context;
        this.mealType = mealType;
        this.entities = entities;
    }
}

/*
 * Serializes a report for one meal or daily-care entry chosen by mealType, a localized label
 * compared against string resources. Only that entry's value and note are copied into a fresh
 * ReportEntity, along with the source id as post id. Plain Gson converts it, then keys belonging
 * to other entries are stripped and the stored centre id is added. The Context supplies the
 * labels, so mealType must be text from the same resources.
 */
package app.report.json;

import android.content.Context;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.kindalin.R;

import app.auth.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ReportMealSerializer implements JsonSerializer<ReportEntity> {

    public final String mealType;

    /**
     * Used for every label lookup. The context parameter of serialize shadows this field, which is
     * why each lookup goes through this.context.
     */
    public final Context context;

    @Override
    public JsonElement serialize(ReportEntity info, Type typeOfSrc, JsonSerializationContext context) {

        ReportEntity data = new ReportEntity();

        if (mealType.equals(this.context.getString(R.string.morning_tea))) {
            data.setMorningTea(info.getMorningTeaText());
            data.setMorningTeaNote(info.getMorningTeaNote());
        } else if (mealType.equals(this.context.getString(R.string.lunch_1)) || mealType.equals(this.context.getString(R.string.lunch))) {
            data.setLunch1(info.getLunch1Text());
            data.setLunch1Note(info.getLunch1Note());
        } else if (mealType.equals(this.context.getString(R.string.lunch_2))) {
            data.setLunch2(info.getLunch2Text());
            data.setLunch2Note(info.getLunch2Note());
        } else if (mealType.equals(this.context.getString(R.string.afternoon_tea))) {
            data.setAfternoonTea(info.getAfternoonTeaText());
            data.setAfternoonTeaNote(info.getAfternoonTeaNote());
        } else if (mealType.equals(this.context.getString(R.string.dinner))) {
            data.setDinner(info.getDinner());
            data.setDinnerNote(info.getDinnerNote());
        } else if (mealType.equals(this.context.getString(R.string.water))) {
            data.setWater(info.getWater());
        } else if (mealType.equals(this.context.getString(R.string.milk))) {
            data.setMilk(info.getMilk());
        } else if (mealType.equals(this.context.getString(R.string.daily_bottle))) {
            data.setBottle(info.getBottleText());
        } else if (mealType.equals(this.context.getString(R.string.breakfast))) {
            data.setBreakfast(info.getBreakfastText());
            data.setBreakfastNote(info.getBreakfastNote());
        } else if (mealType.equals(this.context.getString(R.string.daily_sunscreen_am))) {
            data.setSunScreenAm(info.getSunScreenAm());
        } else if (mealType.equals(this.context.getString(R.string.daily_sunscreen_pm))) {
            data.setSunScreenPm(info.getSunScreenPm());
        } else if (mealType.equals(this.context.getString(R.string.report_insect_repellent))) {
            data.setInsectRepellent(info.getInsectRepellent());
        } else if (mealType.equals(this.context.getString(R.string.late_snack))) {
            data.setLateSnake(info.getLateSnakeText());
            data.setLateSnackNote(info.getLateSnackNote());
        }
        // A mealType that matches no label copies no entry value. These identifiers are nulled so
        // that default Gson, which omits null fields, leaves them out; the centre id comes back
        // later as CentreId.
        data.setId(null);
        data.setChild(null);
        data.setCentre(null);
        data.setChildId(null);
        data.setCentreId(null);
        data.setAttendanceDate(null);

        // Set after the nulling, so the post id is the only identifier copied from the source
        // report.
        data.setPostId(info.getId());
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(data);
        element.getAsJsonObject().remove("wake");
        element.getAsJsonObject().remove("isChecked");
        element.getAsJsonObject().remove("attending");
        element.getAsJsonObject().remove("Amount");
        element.getAsJsonObject().remove("incentre");
        element.getAsJsonObject().remove("childList");

        element.getAsJsonObject().remove("nappyrashcream");
        element.getAsJsonObject().remove("sunscreen");

        // The Water, Milk and Bottle keys survive only when mealType names that entry.
        if (!mealType.equals(this.context.getString(R.string.water))) {
            element.getAsJsonObject().remove("Water");
        }

        if (!mealType.equals(this.context.getString(R.string.milk))) {
            element.getAsJsonObject().remove("Milk");
        }

        if (!mealType.equals(this.context.getString(R.string.daily_bottle))) {
            element.getAsJsonObject().remove("Bottle");
        } else {
            // the bottle value is serialized under "igooo"; send it as "Bottle"
            element.getAsJsonObject().add("Bottle", element.getAsJsonObject().get("igooo"));
        }
        // Runs after the copy above, so for the bottle label the value has already moved to
        // Bottle; removing it first would lose it.
        element.getAsJsonObject().remove("igooo");

        // Added after conversion, so CentreId is present even though setCentreId(null) kept it out
        // of the Gson output. Its value comes from the pref_centre_id preference.
        element.getAsJsonObject().addProperty("CentreId", AppPrefs.getString("pref_centre_id", ""));
        return element;
    }

    public ReportMealSerializer(Context mCtx, String mMealType) {
        this.context = mCtx;
        this.mealType = mMealType;
    }
}

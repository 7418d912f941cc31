/*
 * Serializes a report as a bottle-feed payload. A fresh ReportEntity takes the source's id as post
 * id, plus its amount and note. It also takes the staff id and bottle time given to the
 * constructor. Plain Gson turns it into a tree, and unwanted keys are then dropped from that tree.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ReportBottleSerializer implements JsonSerializer<ReportEntity> {

    public final String bottleTime;

    public final String staffId;

    @Override
    public JsonElement serialize(ReportEntity info, Type typeOfSrc, JsonSerializationContext context) {

        ReportEntity data = new ReportEntity();
        data.setFedById(staffId);
        data.setPostId(info.getId());

        data.setBottleTime(bottleTime);
        data.setAmount(info.getAmount());
        data.setNote(info.getNote());

        // Plain Gson skips null fields by default, so nulling these keeps the identifiers out of
        // the output.
        data.setId(null);
        data.setChild(null);
        data.setCentre(null);
        data.setChildId(null);
        data.setCentreId(null);
        data.setAttendanceDate(null);

        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(data);
        // These keys are removed from the tree so they never reach the payload, whatever values
        // ReportEntity gives them.
        element.getAsJsonObject().remove("wake");
        element.getAsJsonObject().remove("isChecked");
        element.getAsJsonObject().remove("attending");

        element.getAsJsonObject().remove("Water");
        element.getAsJsonObject().remove("Milk");
        element.getAsJsonObject().remove("Bottle");
        element.getAsJsonObject().remove("incentre");
        element.getAsJsonObject().remove("childList");

        return element;
    }

    public ReportBottleSerializer(String mStaffId, String mBottleTime) {
        this.staffId = mStaffId;
        this.bottleTime = mBottleTime;
    }
}

/*
 * Checklist record read from JSON, mapping lower-case keys such as "answertype" and "mediaurl"
 * onto camel-case fields. It nests further ChecklistEntity lists for items and sign-offs, so one
 * object can hold a whole list with its entries. due and value are the only fields with setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChecklistEntity extends BaseEntity {

    @SerializedName("answertype")
    private String answerType;
    @SerializedName("centre")
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    /**
     * With no SerializedName, this nested list is read from the "checklist" key, and its items are
     * themselves ChecklistEntity.
     */
    private List<ChecklistEntity> checklist;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    private String due;
    private String item;
    @SerializedName("listtype")
    private String listType;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("signoff")
    private List<ChecklistEntity> signOff;
    @SerializedName("staffname")
    private String staffName;
    private String status;
    private String value;

    public ChecklistEntity() {
        super(false, 1, null);
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final String getListType() {
        return this.listType;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final List<ChecklistEntity> getChecklist() {
        return this.checklist;
    }

    public final String getAnswerType() {
        return this.answerType;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final String getItem() {
        return this.item;
    }

    public final String getDue() {
        return this.due;
    }

    public final void setDue(String due) {
        this.due = due;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final List<ChecklistEntity> getSignOff() {
        return this.signOff;
    }
}

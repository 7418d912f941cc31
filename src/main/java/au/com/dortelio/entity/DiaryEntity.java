/*
 * Represents one diary-style record as read from JSON by Gson, in a single shape that mixes entry,
 * excursion, parent-permission and task fields. These cover title, description, type, colour,
 * dates, media and document links, cost, contact numbers, signature and staff ids. Several fields
 * have setters, so an instance can be reshaped locally after parsing. isDocument is derived from
 * whether a document link is present rather than stored.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DiaryEntity extends BaseEntity {
    @SerializedName("children")
    private String children;
    private String colour;
    private int completed;
    private String cost;
    /**
     * Declared as Object, so by default Gson builds a general structure from the JSON value: maps
     * for objects, lists for arrays, doubles for numbers and strings for text. Callers must check
     * its runtime type before use.
     */
    @SerializedName("custom")
    private Object custom;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    private String description;
    private String document;
    @SerializedName("emergencycontact")
    private String emergencyContact;
    @SerializedName("emergencycontactno")
    private String emergencyContactNo;
    @SerializedName("enddatetime")
    private DateEntity endDateTime;
    @SerializedName("excursiontitle")
    private String excursionTitle;
    private boolean isDiary;
    private boolean isExcursion;
    private boolean isHeader;
    private boolean isLoyalty;
    @SerializedName("taskcompleted")
    private boolean isTaskCompleted;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("parentcontactno")
    private String parentContactNo;
    @SerializedName("parentid")
    private String parentId;
    @SerializedName("parentname")
    private String parentName;
    /**
     * Holds further DiaryEntity records, so one entry can contain nested entries built by the same
     * mapping. Null when the key is absent.
     */
    @SerializedName("parentpermission")
    private List<DiaryEntity> parentPermission;
    @SerializedName("postid")
    private String postId;
    @SerializedName("relationship")
    private String relationship;
    private String signature;
    /**
     * Uses the concrete ArrayList type to match the getter's return type. Null when "staffid" is
     * absent.
     */
    @SerializedName("staffid")
    private ArrayList<String> staffId;
    @SerializedName("startdatetime")
    private DateEntity startDateTime;
    private String title;
    private String type;

    private final String room;
    @SerializedName("excursiondate")
    private final String excursionDate;

    public DiaryEntity() {
        room = "";
        excursionDate = "";
    }

    public final String getChildren() {
        return children;
    }

    public final String getColour() {
        return colour;
    }

    public final int getCompleted() {
        return completed;
    }

    public final String getCost() {
        return cost;
    }

    public final Object getCustom() {
        return custom;
    }

    public final DateEntity getDateAdded() {
        return dateAdded;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDocument() {
        return document;
    }

    public final String getEmergencyContact() {
        return emergencyContact;
    }

    public final String getEmergencyContactNo() {
        return emergencyContactNo;
    }

    public final DateEntity getEndDateTime() {
        return endDateTime;
    }

    public final String getExcursionDate() {
        return excursionDate;
    }

    public final String getExcursionTitle() {
        return excursionTitle;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getParentContactNo() {
        return parentContactNo;
    }

    public final String getParentId() {
        return parentId;
    }

    public final String getParentName() {
        return parentName;
    }

    public final List<DiaryEntity> getParentPermission() {
        return parentPermission;
    }

    public final String getPostId() {
        return postId;
    }

    public final String getRelationship() {
        return relationship;
    }

    public final String getRoom() {
        return room;
    }

    public final String getSignature() {
        return signature;
    }

    public final ArrayList<String> getStaffId() {
        return staffId;
    }

    public final DateEntity getStartDateTime() {
        return startDateTime;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final boolean isDiary() {
        return isDiary;
    }

    /**
     * True whenever document is non-null, including an empty string. For example, setDocument("")
     * gives true and setDocument(null) gives false.
     */
    public final boolean isDocument() {
        return document != null;
    }

    public final boolean isExcursion() {
        return isExcursion;
    }

    public final boolean isHeader() {
        return isHeader;
    }

    public final boolean isLoyalty() {
        return isLoyalty;
    }

    public final boolean isTaskCompleted() {
        return isTaskCompleted;
    }

    public final void setCost(String cost) {
        this.cost = cost;
    }

    public final void setDiary(boolean diary) {
        isDiary = diary;
    }

    public final void setDocument(final String document) {
        this.document = document;
    }

    public final void setExcursion(boolean excursion) {
        isExcursion = excursion;
    }

    public final void setHeader(boolean header) {
        isHeader = header;
    }

    public final void setLoyalty(boolean loyalty) {
        isLoyalty = loyalty;
    }

    public final void setMediaUrl(final String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final void setTaskCompleted(boolean taskCompleted) {
        isTaskCompleted = taskCompleted;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }
}

/*
 * Carries one notification record decoded by Gson: string fields, three DateEntity timestamps and
 * a read flag, each exposed by a getter. Annotated fields take their values from the JSON keys
 * named in the annotation, and unannotated ones are matched by field name under Gson's default
 * naming. Only the read flag can be changed after decoding, through setRead, so every other value
 * stays as decoded.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so it has only the implicit no-argument one, and any key
 * missing from the JSON leaves its field null, or false for the read flag.
 */
public final class NotificationEntity extends BaseEntity {

    private String action;

    private String attendances;

    private String boards;

    private String centre;

    @SerializedName("centreid")
    private String centreId;

    @SerializedName("checklist")
    private String checklist;

    private String child;

    /**
     * createdDate, dateAdded and scheduleDate are nested DateEntity objects rather than strings,
     * so their JSON values must be objects that Gson can map to that type.
     */
    @SerializedName("createddate")
    private DateEntity createdDate;

    @SerializedName("dateadded")
    private DateEntity dateAdded;

    private String event;

    @SerializedName("excursion")
    private String excursion;

    @SerializedName("incidentreport")
    private String incidentReport;

    /**
     * The JSON key is read while the field is isRead; the accessors isRead() and setRead follow
     * boolean naming, and renaming the field does not change the key.
     */
    @SerializedName("read")
    private boolean isRead;

    private String medication;

    private String notification;

    private String post;

    @SerializedName("postid")
    private String postId;

    private String program;

    private String roster;

    @SerializedName("scheduledate")
    private DateEntity scheduleDate;

    @SerializedName("dalvelix")
    private String dalveLix;

    @SerializedName("staffdocuments")
    private String staffDocuments;

    /**
     * The JSON key welrevan and the field name staffMeetings differ, and only the annotation links
     * them, so getStaffMeetings depends on that key and not on the field's name.
     */
    @SerializedName("welrevan")
    private String staffMeetings;

    @SerializedName("staffmessage")
    private String staffMessage;

    private String status;

    @SerializedName("tasks")
    private String tasks;

    private String title;

    @SerializedName("usefuldocuments")
    private String usefulDocuments;

    @SerializedName("userid")
    private String userId;

    @SerializedName("username")
    private String userName;

    @SerializedName("usertype")
    private String userType;

    public final String getAction() {
        return this.action;
    }

    public final String getAttendances() {
        return this.attendances;
    }

    public final String getBoards() {
        return this.boards;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final String getChecklist() {
        return this.checklist;
    }

    public final String getChild() {
        return this.child;
    }

    public final DateEntity getCreatedDate() {
        return this.createdDate;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getExcursion() {
        return this.excursion;
    }

    public final String getIncidentReport() {
        return this.incidentReport;
    }

    public final String getMedication() {
        return this.medication;
    }

    public final String getNotification() {
        return this.notification;
    }

    public final String getPost() {
        return this.post;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getProgram() {
        return this.program;
    }

    public final String getRoster() {
        return this.roster;
    }

    public final DateEntity getScheduleDate() {
        return this.scheduleDate;
    }

    public final String getDalveLix() {
        return this.dalveLix;
    }

    public final String getStaffDocuments() {
        return this.staffDocuments;
    }

    public final String getStaffMeetings() {
        return this.staffMeetings;
    }

    public final String getStaffMessage() {
        return this.staffMessage;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTasks() {
        return this.tasks;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUsefulDocuments() {
        return this.usefulDocuments;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    /**
     * This is the only setter in the class; it changes this object alone, and nothing here sends
     * the change anywhere else.
     */
    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}

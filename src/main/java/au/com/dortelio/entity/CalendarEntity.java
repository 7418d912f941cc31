/*
 * Calendar event record read from JSON, extending BaseEntity so events can sit in the same tree
 * structure. SerializedName maps lower-case JSON keys onto camel-case fields, and unannotated
 * fields use their own names as keys. Start, end and added times arrive as nested DateEntity
 * objects, rooms as RoomEntity entries and rvsp as a list of further CalendarEntity records.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CalendarEntity extends BaseEntity {

    private String attending;
    private String cost;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    private String day;
    private String description;
    @SerializedName("enddatetime")
    private DateEntity endDate;
    private int eventType;
    @SerializedName("eventspdf")
    private String eventsPdf;
    /**
     * isHasEvent, isSun, isToday, isValid and time have no SerializedName, so any JSON keys for
     * them are the field names themselves. They also have setters for filling them in locally.
     */
    private boolean isHasEvent;
    private boolean isSun;
    private boolean isToday;
    private boolean isValid;
    @SerializedName("parentid")
    private String parentId;
    private String picture;
    @SerializedName("rooms")
    private List<RoomEntity> rooms;
    /**
     * Nested list of the same type, read from the "rvsp" key as spelled.
     */
    private List<CalendarEntity> rvsp;
    private long time;
    @SerializedName("startdatetime")
    private DateEntity startDate;
    private String title;
    /**
     * Both booleans stay false when their key is missing, as Java primitives default to false.
     */
    @SerializedName("rsvpreq")
    private boolean isRsvpReq;
    @SerializedName("centreclosed")
    private boolean isCentreClosed;

    public CalendarEntity() {
        // Mask 1 makes the base's initial expansion flag false.
        super(false, 1, null);
    }

    public final String getCost() {
        return this.cost;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getEventsPdf() {
        return this.eventsPdf;
    }

    public final boolean isRsvpReq() {
        return this.isRsvpReq;
    }

    public final String getAttending() {
        return this.attending;
    }

    public final boolean isCentreClosed() {
        return this.isCentreClosed;
    }

    public final void setCentreClosed(boolean isCentreClosed) {
        this.isCentreClosed = isCentreClosed;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    public final void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public final String getParentId() {
        return this.parentId;
    }

    /**
     * Returns the list as parsed, which is null when "rooms" was absent.
     */
    public final List<RoomEntity> getRooms() {
        return this.rooms;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getEventType() {
        return this.eventType;
    }

    public final void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public final String getDay() {
        return this.day;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final DateEntity getStartDate() {
        return this.startDate;
    }

    public final void setStartDate(DateEntity startDate) {
        this.startDate = startDate;
    }

    public final DateEntity getEndDate() {
        return this.endDate;
    }

    public final void setEndDate(DateEntity endDate) {
        this.endDate = endDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final boolean isHasEvent() {
        return this.isHasEvent;
    }

    public final void setHasEvent(boolean isHasEvent) {
        this.isHasEvent = isHasEvent;
    }

    public final boolean isSun() {
        return this.isSun;
    }

    public final void setSun(boolean isSun) {
        this.isSun = isSun;
    }

    public final boolean isToday() {
        return this.isToday;
    }

    public final void setToday(boolean isToday) {
        this.isToday = isToday;
    }

    public final List<CalendarEntity> getRvsp() {
        return this.rvsp;
    }
}

/*
 * Gson model for roster data whose JSON nests the same shape. An entry carries staff, room,
 * session, shift and time fields plus the anaphylaxis, asthma and first-aid flags. It may also
 * hold per-weekday lists and an rp list of further RosterEntity entries, and a leaves list of
 * UserEntity. Values come only from deserialization; the one setter replaces the rp list.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RosterEntity extends BaseEntity {

    /**
     * Annotated fields take their all-lowercase JSON keys; unannotated fields such as comments or
     * staff use the field name as key, so renaming them changes the mapping.
     */
    @SerializedName("anaphylaxis")
    private boolean isAnaphylaxis;
    @SerializedName("asthma")
    private boolean isAsthma;
    @SerializedName("firstaid")
    private boolean isFirstAid;
    private String comments;
    private String day;
    private String end;
    private List<RosterEntity> friday;
    /**
     * Starts as an empty list, so it is non-null when the JSON has no leaves key; the weekday
     * lists have no initializer and stay null when absent, so callers must check them.
     */
    private ArrayList<UserEntity> leaves = new ArrayList<>();
    private String lunch;
    private List<RosterEntity> monday;
    private String qualifications;
    @SerializedName("reportdate")
    private String reportDate;
    private String room;
    @SerializedName("roomid")
    private String roomId;
    /**
     * Same default as leaves: empty when the key is missing, and replaced wholesale by setRp.
     */
    private List<RosterEntity> rp = new ArrayList<>();
    private List<RosterEntity> saturday;
    private String session;
    private String shift;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    private String start;
    private List<RosterEntity> sunday;
    private List<RosterEntity> thursday;
    private List<RosterEntity> tuesday;
    private List<RosterEntity> wednesday;

    /**
     * No-arg constructor that Gson uses; it passes fixed defaults to BaseEntity.
     */
    public RosterEntity() {
        super(false, 1, null);
    }

    /**
     * Builds an entry from a group title and item list through BaseEntity's matching constructor;
     * none of the roster fields are set.
     */
    public RosterEntity(String groupTitle, List<? extends BaseEntity> list) {
        super(groupTitle, list);
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getDay() {
        return this.day;
    }

    public final String getEnd() {
        return this.end;
    }

    public final List<RosterEntity> getFriday() {
        return this.friday;
    }

    public final ArrayList<UserEntity> getLeaves() {
        return this.leaves;
    }

    public final String getLunch() {
        return this.lunch;
    }

    public final List<RosterEntity> getMonday() {
        return this.monday;
    }

    public final String getQualifications() {
        return this.qualifications;
    }

    public final String getReportDate() {
        return this.reportDate;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final List<RosterEntity> getRp() {
        return this.rp;
    }

    public final void setRp(List<RosterEntity> rp) {
        this.rp = rp;
    }

    public final List<RosterEntity> getSaturday() {
        return this.saturday;
    }

    public final String getSession() {
        return this.session;
    }

    public final String getShift() {
        return this.shift;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final String getStart() {
        return this.start;
    }

    public final List<RosterEntity> getSunday() {
        return this.sunday;
    }

    public final List<RosterEntity> getThursday() {
        return this.thursday;
    }

    public final List<RosterEntity> getTuesday() {
        return this.tuesday;
    }

    public final List<RosterEntity> getWednesday() {
        return this.wednesday;
    }

    public final boolean isAnaphylaxis() {
        return this.isAnaphylaxis;
    }

    public final boolean isAsthma() {
        return this.isAsthma;
    }

    public final boolean isFirstAid() {
        return this.isFirstAid;
    }
}

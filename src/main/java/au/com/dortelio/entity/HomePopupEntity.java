/*
 * Holds the data for one home-screen popup entry: ids for the record, staff member and room, a
 * username, the room name, shift, lunch, start and end text, qualifications and three
 * health-training flags, plus a free-text info message. The full constructor fixes most of these
 * at creation. Setters fill in the start and end dates, user type, username, room name and id
 * afterwards. The id must be set, by the full constructor or by setId, before getId is called.
 */
package au.com.dortelio.entity;

import java.util.Objects;

public final class HomePopupEntity extends BaseEntity {
    /**
     * start and end hold raw text. The matching startDate and endDate objects are set by no
     * constructor and stay null until setStartDate or setEndDate is called.
     */
    private String id, staffId, roomId, username, userType, start, end;
    private String roomName, shift, lunch, qualifications;
    private DateEntity startDate, endDate;
    private boolean isAsthma, isFirstAid, isAnaphylaxis;
    private String info;

    public HomePopupEntity() {
        super(false, 1, null);
    }

    /**
     * Builds a message-only entry: every field except info stays null and every flag false, so
     * getId throws on it until setId is called.
     */
    public HomePopupEntity(String info) {
        super(false, 1, null);
        this.info = info;
    }

    /**
     * Parameter order differs from field order (roomName, lunch, then shift here, against shift
     * before lunch in the fields), so callers must follow this list. userType, startDate, endDate
     * and info are left unset.
     */
    public HomePopupEntity(String id, String staffId, String roomId, String username, String roomName, String lunch,
                           String shift, String start, String end, String qualifications, boolean isAsthma, boolean isFirstAid,
                           boolean isAnaphylaxis) {
        super(false, 1, null);
        this.id = id;
        this.staffId = staffId;
        this.roomId = roomId;
        this.username = username;
        this.roomName = roomName;
        this.lunch = lunch;
        this.shift = shift;
        this.start = start;
        this.end = end;
        this.qualifications = qualifications;
        this.isAsthma = isAsthma;
        this.isFirstAid = isFirstAid;
        this.isAnaphylaxis = isAnaphylaxis;
    }

    public final String getEnd() {
        return end;
    }

    public final DateEntity getEndDate() {
        return endDate;
    }

    // The id is expected to be set; a missing one throws a NullPointerException.
    @Override
    public String getId() {
        return Objects.requireNonNull(this.id);
    }

    public final String getInfo() {
        return info;
    }

    public final String getLunch() {
        return lunch;
    }

    public final String getQualifications() {
        return qualifications;
    }

    public final String getRoomId() {
        return roomId;
    }

    public final String getRoomName() {
        return roomName;
    }

    public final String getShift() {
        return shift;
    }

    public final String getStaffId() {
        return staffId;
    }

    public final String getStart() {
        return start;
    }

    public final DateEntity getStartDate() {
        return startDate;
    }

    public final String getUserType() {
        return userType;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isAnaphylaxis() {
        return isAnaphylaxis;
    }

    public final boolean isAsthma() {
        return isAsthma;
    }

    public final boolean isFirstAid() {
        return isFirstAid;
    }

    public final void setEndDate(DateEntity dateEntity) {
        endDate = dateEntity;
    }

    /**
     * Accepts null, which makes the next getId call throw.
     */
    @Override
    public void setId(String str) {
        id = str;
    }

    public final void setRoomName(String str) {
        roomName = str;
    }

    public final void setStartDate(DateEntity dateEntity) {
        startDate = dateEntity;
    }

    public final void setUserType(String str) {
        userType = str;
    }

    public final void setUsername(String str) {
        username = str;
    }
}

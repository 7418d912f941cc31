/*
 * Data holder read from JSON with attendance date, child, parent, room and status fields, where
 * status is the only field with a setter.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final class CasualEntity extends BaseEntity {

    @SerializedName("attendancedate")
    private String attendanceDate;
    private String child;
    @SerializedName("childid")
    private final String childId;
    private String parent;
    @SerializedName("roomid")
    private final String roomId;
    @SerializedName("roomname")
    private String roomName;
    private String status;

    public CasualEntity() {
        super(false, 1, null);
        childId = "";
        roomId = "";
    }

    public final String getAttendanceDate() {
        return this.attendanceDate;
    }

    public final String getChild() {
        return this.child;
    }

    public final String getChildId() {
        return this.childId;
    }

    public final String getParent() {
        return this.parent;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one room's record as read by Gson: its centre, the children and staff listed in it, counts
 * of children and staff, and the staff needed. The counts arrive as integers, and the class
 * neither derives them nor checks them against the lists. Apart from getters, only the room id and
 * name can change after creation, and clone copies the record through the superclass.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RoomEntity extends BaseEntity implements Cloneable {
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    @SerializedName("centrestaffrequirements")
    private int centreStaffRequirements;
    /**
     * Read from the children key; each entry is a UserEntity.
     */
    @SerializedName("children")
    private List<UserEntity> child;
    @SerializedName("childreninroom")
    private int childrenInRoom;
    /**
     * Taken from the ratio key and false when that key is missing.
     */
    @SerializedName("ratio")
    private boolean isRatio;
    private String picture;
    @SerializedName("room")
    private String room;
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("staffinroom")
    private int staffInRoom;
    @SerializedName("staffreqd")
    private int staffReqD;
    @SerializedName("staffs")
    private List<UserEntity> staffs;
    @SerializedName("totalchildrenincentre")
    private int totalChildrenInCentre;
    @SerializedName("totalstaffinrooms")
    private int totalStaffInRooms;
    @SerializedName("roomname")
    private String roomName;

    public RoomEntity() {
    }

    /**
     * Passes the id to the inherited setId, not to roomId, so getRoomId returns null after this
     * constructor until setRoomId or JSON sets it.
     */
    public RoomEntity(String roomId, String roomName) {
        setId(roomId);
        this.roomName = roomName;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Rethrows the checked exception unwrapped through sneakyThrow, which never returns,
            // so clone declares no throws clause.
            throw sneakyThrow(e);
        }
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final int getCentreStaffRequirements() {
        return this.centreStaffRequirements;
    }

    public final List<UserEntity> getChild() {
        return this.child;
    }

    public final int getChildrenInRoom() {
        return this.childrenInRoom;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final int getStaffInRoom() {
        return this.staffInRoom;
    }

    public final int getStaffReqD() {
        return this.staffReqD;
    }

    public final List<UserEntity> getStaffs() {
        return this.staffs;
    }

    public final int getTotalChildrenInCentre() {
        return this.totalChildrenInCentre;
    }

    public final int getTotalStaffInRooms() {
        return this.totalStaffInRooms;
    }

    public final boolean isRatio() {
        return this.isRatio;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

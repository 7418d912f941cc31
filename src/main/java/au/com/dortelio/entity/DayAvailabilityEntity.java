/*
 * Describes one day's availability for a room as read from JSON by Gson: date and day strings,
 * room id and name, a fee, a vacancy count and a pass-day mark. A nested object of the same type
 * sits under "norrotia". Every field except roomId and norroTia also has a setter.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final class DayAvailabilityEntity extends BaseEntity {
    @SerializedName("attendancedate")
    private String attendanceDate;
    /**
     * Same type nested inside itself, so a payload can carry a second record here. It stays null
     * when the key is absent.
     */
    @SerializedName("norrotia")
    private DayAvailabilityEntity norroTia;
    private String day;
    /**
     * Boxed, so a missing fee reads as null rather than 0, and unboxing it into a float without a
     * check throws.
     */
    @SerializedName("fee")
    private Float fee;
    private boolean isPassDay;
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("vacancy")
    private int vacancy;

    public final String getAttendanceDate() {
        return attendanceDate;
    }

    public final DayAvailabilityEntity getNorroTia() {
        return norroTia;
    }

    public final String getDay() {
        return day;
    }

    public final Float getFee() {
        return fee;
    }

    public final String getRoomId() {
        return roomId;
    }

    public final String getRoomName() {
        return roomName;
    }

    public final int getVacancy() {
        return vacancy;
    }

    public final boolean isPassDay() {
        return isPassDay;
    }

    public final void setAttendanceDate(final String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public final void setDay(final String day) {
        this.day = day;
    }

    public final void setFee(final Float fee) {
        this.fee = fee;
    }

    public final void setPassDay(final boolean passDay) {
        isPassDay = passDay;
    }

    public final void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    public final void setVacancy(final int vacancy) {
        this.vacancy = vacancy;
    }
}

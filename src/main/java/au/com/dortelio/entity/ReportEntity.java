/*
 * Holds one report record that Gson fills from JSON and writes back. The record groups meal,
 * bottle, sleep, sign-in and sign-out, sunscreen, temperature and change-log fields in a single
 * type. Meal and bottle amounts are stored as text: each numeric getter runs the text through
 * parseDouble, and each setter pair either formats a double to at most one decimal place or stores
 * a string unchanged. Bottle and sleep entries nest as lists of this same type, so one record can
 * carry sub-entries read with the same getters. Every constructor first fills attendanceReport
 * with five empty strings, and two of them then seed change-log or per-child fields.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields whose annotation has both a value and an alternate are written under the value spelling
 * and read from either spelling. Gson matches keys case-sensitively, so a field with a single name
 * accepts only that exact key.
 */
public final class ReportEntity extends BaseEntity implements Cloneable {
    @SerializedName(alternate = "afternoonteanote", value = "AfternoonTeaNote")
    private String afternoonTeaNote;
    @SerializedName(alternate = "amount", value = "Amount")
    private int amount;
    @SerializedName("appliedtime")
    private DateEntity appliedTime;
    @SerializedName("attendancedate")
    private String attendanceDate;
    /**
     * With no annotation, Gson uses the field name itself as the JSON key. The same holds for
     * bottleTimeDate, bottles, centre, comments, isWake, notes, position, room, sleep, staff,
     * status, temperature, attendanceReport, timestamp and child.
     */
    private ArrayList<AttendanceEntity> attendances;
    /**
     * Reads the lowercase id key, while postId below reads Id; the two keys differ only in case
     * and land in separate fields.
     */
    @SerializedName("id")
    private String bottleId;
    @SerializedName("igooo")
    private String bottleText;
    /**
     * Plain text form of the bottle time; bottleTimeDate holds a DateEntity, and neither is
     * derived from the other in this class.
     */
    @SerializedName("BottleTime")
    private String bottleTime;
    private DateEntity bottleTimeDate;
    /**
     * Bottle sub-entries reuse this type, so each element carries its own bottleText and
     * bottleTime and is read with the same getters as the parent.
     */
    private List<ReportEntity> bottles;
    @SerializedName(alternate = "breakfastnote", value = "BreakfastNote")
    private String breakfastNote;
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    @SerializedName("checkby")
    private String checkBy;
    private String comments;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    @SerializedName(alternate = "dinnernote", value = "DinnerNote")
    private String dinnerNote;
    @SerializedName("FedById")
    private String fedById;
    @SerializedName("handover")
    private String handover;
    @SerializedName(alternate = "insectrepellent", value = "InsectRepellent")
    private String insectRepellent;
    /**
     * Primitive booleans read false when their key is missing from the JSON, so a missing key and
     * an explicit false cannot be told apart.
     */
    @SerializedName("allergies")
    private boolean isAllergies;
    @SerializedName("norrotia")
    private boolean isNorroTia;
    /**
     * Transient, so Gson neither reads nor writes it; its value comes only from setHeader.
     */
    private transient boolean isHeader;
    @SerializedName("incentre")
    private boolean isInCentre;
    private transient boolean isRoomObject;
    @SerializedName("sunscreen")
    private boolean isSunscreen;
    private boolean isWake;
    @SerializedName(alternate = "latesnacknote", value = "LateSnackNote")
    private String lateSnackNote;
    @SerializedName(alternate = "latesnack", value = "LateSnack")
    private String lateSnakeText;
    @SerializedName(alternate = "lunch1note", value = "Lunch1Note")
    private String lunch1Note;
    @SerializedName(alternate = "lunch2note", value = "Lunch2Note")
    private String lunch2Note;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName(alternate = "morningteanote", value = "MorningTeaNote")
    private String morningTeaNote;
    @SerializedName("nappytype")
    private String sytalioType;
    @SerializedName(alternate = "note", value = "Note")
    private String note;
    private String notes;
    /**
     * Boxed so that a missing pending key stays null, unlike the primitive flags; callers see
     * three states, not two.
     */
    @SerializedName("pending")
    private Boolean pending;
    private String position;
    @SerializedName("Id")
    private String postId;
    private String room;
    @SerializedName("roomid")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("sessionofcare")
    private String sessionOfCare;
    @SerializedName("signin")
    private DateEntity signIn;
    @SerializedName("signinparent")
    private String signInParent;
    @SerializedName("signinparentid")
    private String signInParentId;
    @SerializedName("signout")
    private DateEntity signOut;
    @SerializedName("signoutparent")
    private String signOutParent;
    @SerializedName("signoutparentid")
    private String signOutParentId;
    @SerializedName("signaturein")
    private String signatureIn;
    @SerializedName("signatureout")
    private String signatureOut;
    /**
     * Nested sleep records of this type, filled only from JSON, since no constructor or setter
     * assigns the list.
     */
    private ArrayList<ReportEntity> sleep;
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    private int status;
    @SerializedName(alternate = "sunscreenam", value = "SunscreenAm")
    private String sunScreenAm;
    @SerializedName(alternate = "sunscreenpm", value = "SunscreenPm")
    private String sunScreenPm;
    @SerializedName("tag")
    private String tag;
    @SerializedName("temperaturetime")
    private DateEntity temperatureTime;
    @SerializedName("username")
    private String userName;
    private String temperature;
    /**
     * Every constructor fills this with five empty strings, so the slots start non-null until JSON
     * or setAttendanceReport replaces the array.
     */
    private String[] attendanceReport;
    @SerializedName("changetype")
    private String changeType;
    @SerializedName("changeby")
    private String changeBy;
    private DateEntity timestamp;
    @SerializedName(alternate = "milk", value = "Milk")
    private int milk;
    @SerializedName(alternate = "water", value = "Water")
    private int water;
    @SerializedName(alternate = "lunch1", value = "Lunch1")
    private String lunch1Text;
    @SerializedName(alternate = "lunch2", value = "Lunch2")
    private String lunch2Text;
    private String child;
    @SerializedName(alternate = "breakfast", value = "Breakfast")
    private String breakfastText;
    @SerializedName(alternate = "morningtea", value = "MorningTea")
    private String morningTeaText;
    @SerializedName(alternate = "afternoontea", value = "AfternoonTea")
    private String afternoonTeaText;
    @SerializedName(alternate = "dinner", value = "Dinner")
    private String dinnerText;
    @SerializedName("childid")
    private String childId;
    @SerializedName("attending")
    private boolean isAttending;

    /**
     * Gson can use this no-argument constructor, so the five empty slots already exist before JSON
     * fields are applied.
     */
    public ReportEntity() {
        String[] arrayOfString = new String[5];
        for (int i = 0; i < 5; i++) {
            arrayOfString[i] = "";
        }
        this.attendanceReport = arrayOfString;
    }

    /**
     * Builds a change-log entry: only the attendance slots and the three given values are set, and
     * every other field keeps its default.
     */
    public ReportEntity(String changeType, String changeBy, DateEntity timestamp) {
        String[] stringArray = new String[5];
        for (int i = 0; i < 5; i++) {
            stringArray[i] = "";
        }
        this.attendanceReport = stringArray;
        this.changeType = changeType;
        this.changeBy = changeBy;
        this.timestamp = timestamp;
    }

    /**
     * Builds a per-child row with zero milk and water and empty meal texts.
     */
    public ReportEntity(String child, String childId, boolean isAttending) {
        String[] stringArray = new String[5];
        for (int i = 0; i < 5; i++) {
            stringArray[i] = "";
        }
        this.attendanceReport = stringArray;
        this.milk = 0;
        this.water = 0;
        // An empty meal text fails Double.parseDouble, so every numeric meal getter returns 0.0
        // until a setter runs.
        this.lunch1Text = "";
        this.lunch2Text = "";
        this.child = child;
        this.childId = childId;
        this.isAttending = isAttending;
        this.breakfastText = "";
        this.morningTeaText = "";
        this.afternoonTeaText = "";
        this.dinnerText = "";
    }

    // "yes" counts as 1; anything unparsable counts as 0
    private final double parseDouble(String s) {
        double result;
        // Traces: "YES" gives 1.0 through the case-insensitive match, "2.5" gives 2.5, and "" or
        // "half" throws NumberFormatException and gives 0.0.
        if (s == null || !s.equalsIgnoreCase("yes")) {
            try {
                // A null string also reaches this call; its NullPointerException is caught by the
                // broad catch and becomes 0.0.
                result = Double.parseDouble(s);
            } catch (Exception e) {
                result = 0.0;
            }
        } else {
            result = 1.0;
        }
        return result;
    }

    @Override
    public Object clone() {
        try {
            // Delegates to the superclass clone; the result is typed Object, so callers cast it
            // back to ReportEntity.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends,
            // and the checked exception propagates unwrapped.
            throw sneakyThrow(e);
        }
    }

    public final double getAfternoonTea() {
        return parseDouble(this.afternoonTeaText);
    }

    public final void setAfternoonTea(double value) {
        // Formats with at most one fraction digit, no trailing zero, half-even rounding and the
        // default locale's symbols. For example, 2.0 gives "2", 0.5 gives "0.5", 0.25 gives "0.2",
        // and 1234.5 gains a grouping separator.
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.afternoonTeaText = df.format(value);
    }

    public final String getAfternoonTeaNote() {
        return this.afternoonTeaNote;
    }

    /**
     * Returns the raw stored text, which may be "yes", a formatted number or any string from JSON;
     * getAfternoonTea returns its parsed value.
     */
    public final String getAfternoonTeaText() {
        return this.afternoonTeaText;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final DateEntity getAppliedTime() {
        return this.appliedTime;
    }

    public final String getAttendanceDate() {
        return this.attendanceDate;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes this entity's state.
     */
    public final String[] getAttendanceReport() {
        return this.attendanceReport;
    }

    /**
     * Null when the JSON carried no attendances key, since nothing here creates the list.
     */
    public final ArrayList<AttendanceEntity> getAttendances() {
        return this.attendances;
    }

    /**
     * Same parsing as the meal getters: a bottleText of "yes" reads as 1.0, and a missing value
     * reads as 0.0.
     */
    public final double getBottle() {
        return parseDouble(this.bottleText);
    }

    public final void setBottle(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.bottleText = df.format(value);
    }

    public final String getBottleId() {
        return this.bottleId;
    }

    public final String getBottleText() {
        return this.bottleText;
    }

    public final String getBottleTime() {
        return this.bottleTime;
    }

    public final DateEntity getBottleTimeDate() {
        return this.bottleTimeDate;
    }

    public final List<ReportEntity> getBottles() {
        return this.bottles;
    }

    public final double getBreakfast() {
        return parseDouble(this.breakfastText);
    }

    public final void setBreakfast(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.breakfastText = df.format(value);
    }

    public final String getBreakfastNote() {
        return this.breakfastNote;
    }

    public final String getBreakfastText() {
        return this.breakfastText;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final String getCentreId() {
        return this.centreId;
    }

    public final String getChangeBy() {
        return this.changeBy;
    }

    public final String getChangeType() {
        return this.changeType;
    }

    public final String getCheckBy() {
        return this.checkBy;
    }

    public final String getChild() {
        return this.child;
    }

    public final String getChildId() {
        return this.childId;
    }

    public final String getComments() {
        return this.comments;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final double getDinner() {
        return parseDouble(this.dinnerText);
    }

    public final void setDinner(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.dinnerText = df.format(value);
    }

    public final String getDinnerNote() {
        return this.dinnerNote;
    }

    public final String getDinnerText() {
        return this.dinnerText;
    }

    public final String getFedById() {
        return this.fedById;
    }

    public final String getHandover() {
        return this.handover;
    }

    public final String getInsectRepellent() {
        return this.insectRepellent;
    }

    public final String getLateSnackNote() {
        return this.lateSnackNote;
    }

    /**
     * Parses lateSnakeText, which Gson fills from either the LateSnack or latesnack key.
     */
    public final double getLateSnake() {
        return parseDouble(this.lateSnakeText);
    }

    public final void setLateSnake(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.lateSnakeText = df.format(value);
    }

    public final String getLateSnakeText() {
        return this.lateSnakeText;
    }

    public final double getLunch1() {
        return parseDouble(this.lunch1Text);
    }

    public final void setLunch1(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.lunch1Text = df.format(value);
    }

    public final String getLunch1Note() {
        return this.lunch1Note;
    }

    public final String getLunch1Text() {
        return this.lunch1Text;
    }

    public final double getLunch2() {
        return parseDouble(this.lunch2Text);
    }

    public final void setLunch2(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.lunch2Text = df.format(value);
    }

    public final String getLunch2Note() {
        return this.lunch2Note;
    }

    public final String getLunch2Text() {
        return this.lunch2Text;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    /**
     * Milk and water are whole numbers held directly, so they skip the text parsing that meal
     * amounts go through.
     */
    public final int getMilk() {
        return this.milk;
    }

    public final double getMorningTea() {
        return parseDouble(this.morningTeaText);
    }

    public final void setMorningTea(double value) {
        DecimalFormat df = new DecimalFormat("#,##0.#");
        this.morningTeaText = df.format(value);
    }

    public final String getMorningTeaNote() {
        return this.morningTeaNote;
    }

    public final String getMorningTeaText() {
        return this.morningTeaText;
    }

    public final String getSytalioType() {
        return this.sytalioType;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getNotes() {
        return this.notes;
    }

    /**
     * May return null when pending was absent from the JSON; unboxing it straight into a boolean
     * would throw.
     */
    public final Boolean getPending() {
        return this.pending;
    }

    public final String getPosition() {
        return this.position;
    }

    public final String getPostId() {
        return this.postId;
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

    public final String getSessionOfCare() {
        return this.sessionOfCare;
    }

    public final DateEntity getSignIn() {
        return this.signIn;
    }

    public final String getSignInParent() {
        return this.signInParent;
    }

    public final String getSignInParentId() {
        return this.signInParentId;
    }

    public final DateEntity getSignOut() {
        return this.signOut;
    }

    public final String getSignOutParent() {
        return this.signOutParent;
    }

    public final String getSignOutParentId() {
        return this.signOutParentId;
    }

    public final String getSignatureIn() {
        return this.signatureIn;
    }

    public final String getSignatureOut() {
        return this.signatureOut;
    }

    /**
     * Null unless the JSON carried a sleep key.
     */
    public final ArrayList<ReportEntity> getSleep() {
        return this.sleep;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final String getStaffId() {
        return this.staffId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getSunScreenAm() {
        return this.sunScreenAm;
    }

    public final String getSunScreenPm() {
        return this.sunScreenPm;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final DateEntity getTemperatureTime() {
        return this.temperatureTime;
    }

    public final DateEntity getTimestamp() {
        return this.timestamp;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final int getWater() {
        return this.water;
    }

    public final boolean isAllergies() {
        return this.isAllergies;
    }

    public final boolean isAttending() {
        return this.isAttending;
    }

    public final boolean isNorroTia() {
        return this.isNorroTia;
    }

    /**
     * True only when roomId, room, signInParentId and signOutParentId are all null or empty, and
     * the first non-empty one returns false. For example, roomId null, room "" and signInParentId
     * "p1" yields false at the third check. Sign-in dates and other fields are not consulted.
     */
    public final boolean isEmptyAttendance() {
        if (this.roomId != null && this.roomId.length() != 0) {
            return false;
        }
        if (this.room != null && this.room.length() != 0) {
            return false;
        }
        if (this.signInParentId != null && this.signInParentId.length() != 0) {
            return false;
        }
        if (this.signOutParentId != null && this.signOutParentId.length() != 0) {
            return false;
        }
        return true;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public final boolean isInCentre() {
        return this.isInCentre;
    }

    public final boolean isRoomObject() {
        return this.isRoomObject;
    }

    public final boolean isSunscreen() {
        return this.isSunscreen;
    }

    public final boolean isWake() {
        return this.isWake;
    }

    /**
     * This String overload stores the text untouched, so a value such as "yes" bypasses the
     * one-decimal formatting of the double overload.
     */
    public final void setAfternoonTea(String afternoonTeaText) {
        this.afternoonTeaText = afternoonTeaText;
    }

    public final void setAfternoonTeaNote(String afternoonTeaNote) {
        this.afternoonTeaNote = afternoonTeaNote;
    }

    public final void setAmount(int value) {
        this.amount = value;
    }

    public final void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    /**
     * Stores the given reference without checking its length, so the five slots set by the
     * constructors no longer hold once another array or null is passed.
     */
    public final void setAttendanceReport(String[] attendanceReport) {
        this.attendanceReport = attendanceReport;
    }

    public final void setAttendances(ArrayList<AttendanceEntity> attendances) {
        this.attendances = attendances;
    }

    public final void setBottle(String bottleText) {
        this.bottleText = bottleText;
    }

    public final void setBottleTime(String bottleTime) {
        this.bottleTime = bottleTime;
    }

    public final void setBottleTimeDate(DateEntity bottleTimeDate) {
        this.bottleTimeDate = bottleTimeDate;
    }

    public final void setBottles(List<ReportEntity> bottles) {
        this.bottles = bottles;
    }

    public final void setBreakfast(String breakfastText) {
        this.breakfastText = breakfastText;
    }

    public final void setBreakfastNote(String breakfastNote) {
        this.breakfastNote = breakfastNote;
    }

    public final void setCentre(String centre) {
        this.centre = centre;
    }

    public final void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public final void setChangeBy(String changeBy) {
        this.changeBy = changeBy;
    }

    public final void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public final void setChild(String child) {
        this.child = child;
    }

    public final void setChildId(String childId) {
        this.childId = childId;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final void setDinner(String dinnerText) {
        this.dinnerText = dinnerText;
    }

    public final void setDinnerNote(String dinnerNote) {
        this.dinnerNote = dinnerNote;
    }

    public final void setFedById(String fedById) {
        this.fedById = fedById;
    }

    /**
     * Sets a transient flag, so the value never appears in JSON written by Gson and is lost on a
     * round trip.
     */
    public final void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public final void setInsectRepellent(String insectRepellent) {
        this.insectRepellent = insectRepellent;
    }

    public final void setLateSnackNote(String lateSnackNote) {
        this.lateSnackNote = lateSnackNote;
    }

    public final void setLateSnake(String lateSnakeText) {
        this.lateSnakeText = lateSnakeText;
    }

    public final void setLunch1(String lunch1Text) {
        this.lunch1Text = lunch1Text;
    }

    public final void setLunch1Note(String lunch1Note) {
        this.lunch1Note = lunch1Note;
    }

    public final void setLunch2(String lunch2Text) {
        this.lunch2Text = lunch2Text;
    }

    public final void setLunch2Note(String lunch2Note) {
        this.lunch2Note = lunch2Note;
    }

    public final void setMilk(int value) {
        this.milk = value;
    }

    public final void setMorningTea(String morningTeaText) {
        this.morningTeaText = morningTeaText;
    }

    public final void setMorningTeaNote(String morningTeaNote) {
        this.morningTeaNote = morningTeaNote;
    }

    public final void setSytalioType(String sytalioType) {
        this.sytalioType = sytalioType;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    /**
     * Accepts null, which restores the absent state that getPending reports.
     */
    public final void setPending(Boolean pending) {
        this.pending = pending;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final void setPostId(String postId) {
        this.postId = postId;
    }

    public final void setRoom(String room) {
        this.room = room;
    }

    public final void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Transient like isHeader, so only direct calls, never JSON, control isRoomObject.
     */
    public final void setRoomObject(boolean isRoomObject) {
        this.isRoomObject = isRoomObject;
    }

    public final void setSignatureIn(String signatureIn) {
        this.signatureIn = signatureIn;
    }

    public final void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setSunScreenAm(String sunScreenAm) {
        this.sunScreenAm = sunScreenAm;
    }

    public final void setSunScreenPm(String sunScreenPm) {
        this.sunScreenPm = sunScreenPm;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTimestamp(DateEntity timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setWater(int value) {
        this.water = value;
    }

    // Rethrows a checked exception without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves unchanged. At
        // call sites T is inferred as RuntimeException, so callers need no throws clause.
        throw (T) thrown;
    }
}

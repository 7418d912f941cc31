/*
 * Common base for the app's JSON data objects, read by Gson and Java-serializable, that also
 * serves as a TreeItem node. A group title doubles as the item id, a child list holds nested
 * entries, and check and initial-expansion flags carry view state. Nested IdClass and DateEntity
 * wrap the "_id"/"$oid" and "$date" JSON shapes, and DateEntity also formats timestamps as
 * relative text.
 */
package au.com.dortelio.entity;

import android.content.Context;
import android.text.format.DateFormat;

import app.ui.tree.TreeItem;

import au.com.dortelio.kindalin.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseEntity implements Serializable, TreeItem<BaseEntity> {

    public static final Companion Companion = new Companion(null);
    /**
     * MINUTE_MILLIS is 60000 and HOUR_MILLIS is 3600000. getTimeAgo writes the same values as
     * literals.
     */
    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final boolean isInitiallyExpanded;
    /**
     * Transient fields are skipped by Java serialization and, by default, by Gson, so check state
     * and children are not read from JSON.
     */
    private transient boolean isChecked;
    private transient ArrayList<BaseEntity> childList;
    private String groupTitle;
    @SerializedName("_id")
    private IdClass id;
    private String result;
    private String message;

    public BaseEntity() {
        this(false, 1, null);
    }

    public BaseEntity(boolean isInitiallyExpanded, int mask, Object marker) {
        // Bit 1 of mask forces the expansion flag to false whatever the argument, and marker is
        // ignored. For example, (true, 1, null) gives false, while (true, 0, null) gives true.
        this((mask & 1) != 0 ? false : isInitiallyExpanded);
    }

    public BaseEntity(boolean isInitiallyExpanded) {
        this.isInitiallyExpanded = isInitiallyExpanded;
        // Each instance starts with an empty child list, so getChildList returns non-null until
        // setChildList replaces it.
        this.childList = new ArrayList();
    }

    public BaseEntity(String groupTitle, List<? extends BaseEntity> list) {
        this(false, 1, null);
        this.groupTitle = groupTitle;
        if (list != null) {
            // The list must be an ArrayList at runtime or this cast throws ClassCastException. It
            // is shared rather than copied, and a null list keeps the empty one.
            this.childList = (ArrayList) list;
        }
    }

    public BaseEntity(String title, boolean isChecked) {
        this(false, 1, null);
        this.groupTitle = title;
        this.isChecked = isChecked;
    }

    public final ArrayList<BaseEntity> getChildList() {
        return this.childList;
    }

    public final void setChildList(ArrayList<BaseEntity> childList) {
        this.childList = childList;
    }

    public final String getGroupTitle() {
        return this.groupTitle;
    }

    public final void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getId() {
        // An absent id reads as an empty string, and setId(null) clears it.
        return this.id == null ? "" : this.id.getOId();
    }

    public void setId(String id) {
        if (id == null) {
            this.id = null;
        } else {
            this.id = new IdClass(id);
        }
    }

    public final String getResult() {
        return this.result;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return this.isInitiallyExpanded;
    }

    @Override
    public String itemId() {
        if (this.groupTitle == null) {
            return "";
        }
        String title = this.groupTitle;
        return title;
    }

    public final class IdClass extends BaseEntity {

        @SerializedName("$oid")
        private final String oId;

        public IdClass(String oId) {
            super(false, 1, null);
            this.oId = oId;
        }

        public final String getOId() {
            return this.oId;
        }
    }

    public final class DateEntity extends BaseEntity {

        @SerializedName("$date")
        private long date;

        public DateEntity(long date) {
            super(false, 1, null);
            this.date = date;
        }

        public final long getDate() {
            return this.date;
        }

        public final void setDate(long date) {
            this.date = date;
        }

        public final String getDateString(String format) {
            return DateFormat.format(format, this.date).toString();
        }

        public final String getTimeAgo(Context context) {
            // Values below this threshold are treated as seconds
            if (this.date < 1000000000000L) {
                this.date *= (long) 1000;
            }
            long now = System.currentTimeMillis();
            long dateMillis = this.date;
            // Future times and non-positive stamps give null rather than text.
            if (dateMillis > now || dateMillis <= 0) {
                return null;
            }
            long startMillis = this.date;
            long diff = now - startMillis;
            // Under 60000 ms reads as just now. Under 3540000 ms (59 minutes) gives whole minutes,
            // so 150000 ms gives "2". Under 86400000 ms (24 hours) gives whole hours, so 7200000
            // ms gives "2". Anything older is formatted with the "EEE, MMM dd" date pattern.
            if (diff < ((long) 60000)) {
                return context.getString(R.string.just_now);
            }
            if (diff < ((long) 3540000)) {
                return ((int) (diff / ((long) 60000))) + context.getString(R.string.a_minute_ago);
            }
            if (diff < ((long) 86400000)) {
                return ((int) (diff / ((long) 3600000))) + context.getString(R.string.hours_ago);
            }
            return getDateString("EEE, MMM dd");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }
}

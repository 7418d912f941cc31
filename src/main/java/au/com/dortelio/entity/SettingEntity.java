/*
 * Model that Gson fills from JSON and that the app can also build itself from int values and a
 * name through the shorter constructors. It is Parcelable so it can travel in intents and bundles.
 * writeToParcel writes BaseEntity's id followed by every field, and the private Parcel constructor
 * reads them back in exactly that order through CREATOR. The nested Questions holds up to five
 * question strings and travels as a Serializable.
 */
package au.com.dortelio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class SettingEntity extends BaseEntity implements Parcelable {

    @SerializedName("documentid")
    private String docId;
    private String document;
    @SerializedName("doctype")
    private String docType;
    private String folder;
    @SerializedName("mediaurl")
    private String mediaUrl;
    private String name;
    private Questions questions;
    /**
     * transient keeps res, res1 and res2 out of Gson, so they are never read from JSON, yet the
     * parcel code still copies them, so they survive being passed between screens.
     */
    private transient int res;
    private transient int res1;
    private transient int res2;
    @SerializedName("roomid")
    private String roomId;
    private String title;
    private ArrayList<UserEntity> track;
    @SerializedName("unread")
    private int unreadMessage;
    private String url;

    public SettingEntity() {
        super(false, 1, null);
    }

    /**
     * The int overloads set one, two or three of the res values plus the name; any res value not
     * passed stays 0.
     */
    public SettingEntity(int res, String name) {
        super(false, 1, null);
        this.res = res;
        this.name = name;
    }

    public SettingEntity(int res, int res1, String name) {
        super(false, 1, null);
        this.res = res;
        this.res1 = res1;
        this.name = name;
    }

    public SettingEntity(int res, int res1, int res2, String name) {
        super(false, 1, null);
        this.res = res;
        this.res1 = res1;
        this.res2 = res2;
        this.name = name;
    }

    /**
     * The overload is chosen by the first argument's type: a String sets roomId, while an int sets
     * res.
     */
    public SettingEntity(String roomId, String name) {
        super(false, 1, null);
        this.roomId = roomId;
        this.name = name;
    }

    /**
     * Reads in the same order writeToParcel writes; adding a field means adding it at the same
     * position in both, or every later value lands in the wrong field.
     */
    private SettingEntity(Parcel in) {
        super(false, 1, null);
        setId(in.readString());
        this.docId = in.readString();
        this.document = in.readString();
        this.docType = in.readString();
        this.folder = in.readString();
        this.mediaUrl = in.readString();
        this.name = in.readString();
        // readSerializable returns Object, so the cast is unchecked; a null that was written reads
        // back as null.
        this.questions = (Questions) in.readSerializable();
        this.res = in.readInt();
        this.res1 = in.readInt();
        this.res2 = in.readInt();
        this.roomId = in.readString();
        this.title = in.readString();
        this.track = (ArrayList<UserEntity>) in.readSerializable();
        this.unreadMessage = in.readInt();
        this.url = in.readString();
    }

    public final String getDocId() {
        return this.docId;
    }

    public final void setDocId(String docId) {
        this.docId = docId;
    }

    public final String getDocument() {
        return this.document;
    }

    public final void setDocument(String document) {
        this.document = document;
    }

    public final String getDocType() {
        return this.docType;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final void setFolder(String folder) {
        this.folder = folder;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final Questions getQuestions() {
        return this.questions;
    }

    public final int getRes() {
        return this.res;
    }

    public final int getRes1() {
        return this.res1;
    }

    public final int getRes2() {
        return this.res2;
    }

    public final String getRoomId() {
        return this.roomId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ArrayList<UserEntity> getTrack() {
        return this.track;
    }

    public final void setTrack(ArrayList<UserEntity> track) {
        this.track = track;
    }

    public final int getUnreadMessage() {
        return this.unreadMessage;
    }

    public final void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int describeContents() {
        // 0 because nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(this.docId);
        dest.writeString(this.document);
        dest.writeString(this.docType);
        dest.writeString(this.folder);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.name);
        // writeSerializable needs Questions, and for track every UserEntity in the list, to be
        // Serializable, or writing throws at runtime.
        dest.writeSerializable(this.questions);
        dest.writeInt(this.res);
        dest.writeInt(this.res1);
        dest.writeInt(this.res2);
        dest.writeString(this.roomId);
        dest.writeString(this.title);
        dest.writeSerializable(this.track);
        dest.writeInt(this.unreadMessage);
        dest.writeString(this.url);
    }

    /**
     * Required by Parcelable; Android calls it to rebuild single instances and arrays of them.
     */
    public static final Creator<SettingEntity> CREATOR = new Creator<SettingEntity>() {
        @Override
        public SettingEntity createFromParcel(Parcel in) {
            return new SettingEntity(in);
        }

        @Override
        public SettingEntity[] newArray(int size) {
            return new SettingEntity[size];
        }
    };

    /**
     * Serializable holder filled from the questions object in JSON; its values are only read
     * through the getters.
     */
    public static final class Questions implements Serializable {
        private String question1;
        private String question2;
        private String question3;
        private String question4;
        private String question5;

        public final String getQuestion1() {
            return this.question1;
        }

        public final String getQuestion2() {
            return this.question2;
        }

        public final String getQuestion3() {
            return this.question3;
        }

        public final String getQuestion4() {
            return this.question4;
        }

        public final String getQuestion5() {
            return this.question5;
        }
    }
}

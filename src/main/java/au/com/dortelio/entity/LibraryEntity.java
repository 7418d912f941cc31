/*
 * Represents a library book record with its bibliographic details, like count, status, and the
 * borrowers, likes and reviews attached to it. Each of those entries is itself a LibraryEntity.
 * Most text fields start as empty strings rather than null. Four of them (review, userId, user,
 * picture) are final, set to empty in the constructor and given no setter.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class LibraryEntity extends BaseEntity {
    private final String review;
    @SerializedName("isbncode")
    private String isbnNumber = "";
    /**
     * totalLikes comes from the totallikes key and is stored apart from the likes list, so nothing
     * here keeps it equal to that list's size.
     */
    @SerializedName("totallikes")
    private int totalLikes;
    @SerializedName("userid")
    private final String userId;
    /**
     * The three nested lists reuse LibraryEntity for each entry, so a borrower, like or review
     * exposes its data through the same getters. They are null until filled, unlike the string
     * fields.
     */
    private List<LibraryEntity> borrowers;
    private ArrayList<LibraryEntity> likes;
    private ArrayList<LibraryEntity> reviews;
    /**
     * status and dateAdded have no default, so their getters return null when the payload omits
     * them.
     */
    private String status;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    private final String user;
    private final String picture;
    private String title = "";
    private String description = "";
    private String author = "";
    private String thumbnail = "";
    private String bibKey = "";

    public LibraryEntity() {
        super(false, 1, null);
        this.picture = "";
        this.userId = "";
        this.user = "";
        this.review = "";
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getBibKey() {
        return this.bibKey;
    }

    public final List<LibraryEntity> getBorrowers() {
        return this.borrowers;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIsbnNumber() {
        return this.isbnNumber;
    }

    public final ArrayList<LibraryEntity> getLikes() {
        return this.likes;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getReview() {
        return this.review;
    }

    public final ArrayList<LibraryEntity> getReviews() {
        return this.reviews;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTotalLikes() {
        return this.totalLikes;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAuthor(String str) {
        this.author = str;
    }

    public final void setBibKey(String str) {
        this.bibKey = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setIsbnNumber(String str) {
        this.isbnNumber = str;
    }

    public final void setThumbnail(String str) {
        this.thumbnail = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}

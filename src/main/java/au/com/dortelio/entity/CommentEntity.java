/*
 * Holds one comment as read from JSON by Gson. Each field is filled from the key in its
 * @SerializedName, or from the field name when there is none, and is read back through plain
 * getters. A subset of fields has setters so a comment can be built or changed locally: the text,
 * the date, the like count, the staff fields and the user.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentEntity extends BaseEntity {
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    private String comment;
    /**
     * On reading, Gson accepts either "createddate" or "dateadded" for this field, and on writing
     * it always uses "createddate". If a payload carries both keys, the one Gson reads last wins.
     */
    @SerializedName(value = "createddate", alternate = { "dateadded" })
    private DateEntity dateAdded;
    @SerializedName("likedby")
    private List<UserEntity> likedBy;
    /**
     * A primitive, so a payload without the key leaves it at 0. Nothing here keeps it in step with
     * the size of likedBy, and setLikes changes only this count.
     */
    private int likes;
    @SerializedName("mediaurl")
    private String mediaUrl;
    @SerializedName("postid")
    private String postId;
    @SerializedName("staff")
    private String staff;
    @SerializedName("staffid")
    private String staffId;
    private String user;
    @SerializedName("userid")
    private String userId;
    @SerializedName("usertype")
    private String userType;
    private String username;

    public final String getCentre() {
        return centre;
    }

    public final String getCentreId() {
        return centreId;
    }

    public final String getComment() {
        return comment;
    }

    public final DateEntity getDateAdded() {
        return dateAdded;
    }

    public final List<UserEntity> getLikedBy() {
        return likedBy;
    }

    public final int getLikes() {
        return likes;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getPostId() {
        return postId;
    }

    public final String getStaff() {
        return staff;
    }

    public final String getStaffId() {
        return staffId;
    }

    public final String getUser() {
        return user;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserType() {
        return userType;
    }

    public final String getUsername() {
        return username;
    }

    public final void setComment(final String comment) {
        this.comment = comment;
    }

    public final void setDateAdded(final DateEntity dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setLikes(final int likes) {
        this.likes = likes;
    }

    public final void setStaff(final String staff) {
        this.staff = staff;
    }

    public final void setStaffId(final String staffId) {
        this.staffId = staffId;
    }

    public final void setUser(final String user) {
        this.user = user;
    }
}

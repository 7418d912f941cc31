/*
 * Holds one child's record as read from JSON by Gson. It covers the child's name and id, a title
 * and status, start and end date strings, initial comments and comments for parents, a media link,
 * and ten numbered goal slots, each a text with its own completion flag. Only date, startDate and
 * endDate have setters, so those three can be adjusted after parsing while everything else is read
 * as received.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class GarnoToEntity extends BaseEntity {
    @SerializedName("child")
    private String child;
    @SerializedName("childid")
    private String childId;
    @SerializedName("commentsforparents")
    private String commentsForParents;
    private Date date;
    @SerializedName("enddate")
    private String endDate;
    /**
     * Goals run from 1 to 10, each goalN paired with goalNcompleted. Declaration order puts goal10
     * before goal1, so locate slots by number, not by position.
     */
    @SerializedName("goal1")
    private String goal1;
    @SerializedName("goal10")
    private String goal10;
    /**
     * Completion flags are boxed Booleans, so an absent key gives null, which is distinct from
     * false, and unboxing without a check throws. For example, a payload with "goal1completed":
     * true and no "goal2completed" makes getGoal2Completed() return null.
     */
    @SerializedName("goal10completed")
    private Boolean goal10Completed;
    @SerializedName("goal1completed")
    private Boolean goal1Completed;
    @SerializedName("goal2")
    private String goal2;
    @SerializedName("goal2completed")
    private Boolean goal2Completed;
    @SerializedName("goal3")
    private String goal3;
    @SerializedName("goal3completed")
    private Boolean goal3Completed;
    @SerializedName("goal4")
    private String goal4;
    @SerializedName("goal4completed")
    private Boolean goal4Completed;
    @SerializedName("goal5")
    private String goal5;
    @SerializedName("goal5completed")
    private Boolean goal5Completed;
    @SerializedName("goal6")
    private String goal6;
    @SerializedName("goal6completed")
    private Boolean goal6Completed;
    @SerializedName("goal7")
    private String goal7;
    @SerializedName("goal7completed")
    private Boolean goal7Completed;
    @SerializedName("goal8")
    private String goal8;
    @SerializedName("goal8completed")
    private Boolean goal8Completed;
    @SerializedName("goal9")
    private String goal9;
    @SerializedName("goal9completed")
    private Boolean goal9Completed;
    @SerializedName("initialcomments")
    private String initialComments;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * startDate and endDate are plain strings rather than parsed dates, so any ordering or
     * comparison must parse them first.
     */
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;

    public final String getChild() {
        return child;
    }

    public final String getChildId() {
        return childId;
    }

    public final String getCommentsForParents() {
        return commentsForParents;
    }

    public final Date getDate() {
        return date;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getGoal1() {
        return goal1;
    }

    public final String getGoal10() {
        return goal10;
    }

    public final Boolean getGoal10Completed() {
        return goal10Completed;
    }

    public final Boolean getGoal1Completed() {
        return goal1Completed;
    }

    public final String getGoal2() {
        return goal2;
    }

    public final Boolean getGoal2Completed() {
        return goal2Completed;
    }

    public final String getGoal3() {
        return goal3;
    }

    public final Boolean getGoal3Completed() {
        return goal3Completed;
    }

    public final String getGoal4() {
        return goal4;
    }

    public final Boolean getGoal4Completed() {
        return goal4Completed;
    }

    public final String getGoal5() {
        return goal5;
    }

    public final Boolean getGoal5Completed() {
        return goal5Completed;
    }

    public final String getGoal6() {
        return goal6;
    }

    public final Boolean getGoal6Completed() {
        return goal6Completed;
    }

    public final String getGoal7() {
        return goal7;
    }

    public final Boolean getGoal7Completed() {
        return goal7Completed;
    }

    public final String getGoal8() {
        return goal8;
    }

    public final Boolean getGoal8Completed() {
        return goal8Completed;
    }

    public final String getGoal9() {
        return goal9;
    }

    public final Boolean getGoal9Completed() {
        return goal9Completed;
    }

    public final String getInitialComments() {
        return initialComments;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDate(final Date date) {
        this.date = date;
    }

    public final void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public final void setStartDate(final String startDate) {
        this.startDate = startDate;
    }
}

/*
 * Gson model for a statistics payload: a list of UserEntity logs and several int counts, each
 * mapped from an all-lowercase JSON key where annotated.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class StatEntity extends BaseEntity {

    private List<UserEntity> logs;
    /**
     * The int counts stay 0 when their keys are missing, while logs stays null.
     */
    private int posts;
    @SerializedName("sleepchecks")
    private int sleepChecks;
    @SerializedName("sytaliochanges")
    private int sytalioChanges;
    @SerializedName("totalposts")
    private int totalPosts;
    @SerializedName("totalpostslast30")
    private int totalPostsLast30;
    @SerializedName("totalreflections")
    private int totalReflections;

    /**
     * No-arg constructor that Gson uses; it passes fixed defaults to BaseEntity.
     */
    public StatEntity() {
        super(false, 1, null);
    }

    public final List<UserEntity> getLogs() {
        return this.logs;
    }

    public final int getPosts() {
        return this.posts;
    }

    public final int getSleepChecks() {
        return this.sleepChecks;
    }

    public final int getSytalioChanges() {
        return this.sytalioChanges;
    }

    public final int getTotalPosts() {
        return this.totalPosts;
    }

    public final int getTotalPostsLast30() {
        return this.totalPostsLast30;
    }

    public final int getTotalReflections() {
        return this.totalReflections;
    }
}

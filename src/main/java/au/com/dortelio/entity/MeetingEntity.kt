/*
 * Describes a meeting as Gson reads it from JSON, with each constructor property bound to its key;
 * staffAgendas nests further MeetingEntity items, and dateAdded reuses the DateEntity type nested
 * in BaseEntity.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its generated equals, hashCode and copy cover only these constructor
 * properties, not any state inherited from BaseEntity.
 */
data class MeetingEntity(
        @SerializedName("title")
        val title: String,
        @SerializedName("meetingdate")
        val meetingDate: String?,
        @SerializedName("meetingtime")
        val meetingTime: String,
        @SerializedName("notes")
        val notes: String?,
        @SerializedName("agenda")
        val agenda: String,
        @SerializedName("staff")
        val staff: String,
        @SerializedName("staffid")
        val staffId: String,
        @SerializedName("attending")
        val attending: List<UserEntity>?,
        @SerializedName("apologies")
        val apologies: List<UserEntity>?,
        @SerializedName("minutes")
        val minutes: String?,
        @SerializedName("nextmeeting")
        val nextMeeting: String?,
        @SerializedName("staffagenda")
        val staffAgendas: List<MeetingEntity>?,
        @SerializedName("dateadded")
        val dateAdded: BaseEntity.DateEntity?,
        @SerializedName("mediaurl")
        val mediaUrl: String?,
        @SerializedName("staffrequiredids")
        val staffRequireIds: List<String>,
        @SerializedName("staffrequirednames")
        val staffRequireNames: List<String>
) : BaseEntity()

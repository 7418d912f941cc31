/*
 * Describes one hazard record as Gson reads it from JSON, binding each camelCase property to a
 * lowercase key through SerializedName, with the added date nested as a DateEntity.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Only mediaUrl and teamMembers are declared nullable, so a hazard with no media or no team
 * members has null in those properties.
 */
data class HazardEntity(
        @SerializedName("issue")
        val issue: String,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("solution")
        val solution: String,
        @SerializedName("duedate")
        val dueDate: String,
        @SerializedName("staff")
        val staff: String,
        @SerializedName("mediaurl")
        val mediaUrl: String?,
        @SerializedName("progressnotes")
        val progressNotes: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("dateadded")
        val dateAdded: DateEntity,
        @SerializedName("status")
        val status: String,
        @SerializedName("teammembers")
        val teamMembers: List<String>?
) : BaseEntity()

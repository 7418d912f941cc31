/*
 * Holds one user's vote in a poll, with an optional free-text other answer.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the userid and username JSON keys onto userId and userName.
 */
data class PollResultEntity(
    val other: String = "",
    val vote : String,
    @SerializedName("userid")
    val userId : String,
    @SerializedName("username")
    val userName : String
) : BaseEntity()

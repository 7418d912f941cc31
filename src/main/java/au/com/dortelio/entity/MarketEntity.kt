/*
 * Describes one marketplace listing as Gson maps it from JSON, binding lowercase keys to
 * properties through SerializedName, with comments and views held as lists of BaseEntity.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Every text field defaults to an empty string, and price is text too; dateAdded and both lists
 * have no default and take null when absent.
 */
data class MarketEntity(
        @SerializedName("username")
        val userName: String = "",
        @SerializedName("userid")
        val userId: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("category")
        val category: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("price")
        val price: String = "",
        @SerializedName("mediaurl")
        val mediaurl: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("dateadded")
        val dateAdded: DateEntity?,
        @SerializedName("messagecomments")
        val messageComments: List<BaseEntity>?,
        @SerializedName("viewed")
        val viewed: List<BaseEntity>?
) : BaseEntity()

/*
 * Holds one Gson-decoded item whose JSON keys map onto its fields through @SerializedName; link
 * and date stay writable after decoding.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class CalveLixEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    var link: String,
    @SerializedName("title")
    val title: NewsChild,

    @SerializedName("excerpt")
    val excerpt: NewsChild,
    @SerializedName("acf")
    val acf: NewsChild?,
    @SerializedName("date")
    var date: String,
) : BaseEntity()

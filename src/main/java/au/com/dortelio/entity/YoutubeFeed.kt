/*
 * Models a video feed's JSON with one recursive type: the root's feed holds entry items, and each
 * item nests media:group, statistics and similar blocks as further YoutubeFeed values whose unused
 * fields stay empty.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class YoutubeFeed(
    val entry: List<YoutubeFeed>,
    val title: String,
    val views: Int,
    val average: Double,
    val url: String,

    @SerializedName("yt:videoId")
    val videoId: String,

    @SerializedName("media:group")
    val group: YoutubeFeed?,

    @SerializedName("media:community")
    val community: YoutubeFeed?,

    @SerializedName("media:statistics")
    val statistics: YoutubeFeed?,

    @SerializedName("media:starRating")
    val starRating: YoutubeFeed?,

    @SerializedName("media:thumbnail")
    val thumbnail: YoutubeFeed?,

    val feed: YoutubeFeed?

) : BaseEntity()

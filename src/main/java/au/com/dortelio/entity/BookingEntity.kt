/*
 * Holds a weekly booking mapped to and from JSON by Gson. It has one RoomEntity for each weekday,
 * plus a second set of seven whose keys end in alt.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys are the all-lowercase JSON names. The Kotlin properties differ from them
 * only in the camel-case Alt suffix, so renaming a property leaves the JSON format unchanged.
 */
data class BookingEntity(
    @SerializedName("monday1")
    val monday1: RoomEntity,
    @SerializedName("tuesday1")
    val tuesday1: RoomEntity,
    @SerializedName("wednesday1")
    val wednesday1: RoomEntity,
    @SerializedName("thursday1")
    val thursday1: RoomEntity,
    @SerializedName("friday1")
    val friday1: RoomEntity,
    @SerializedName("saturday1")
    val saturday1: RoomEntity,
    @SerializedName("sunday1")
    val sunday1: RoomEntity,
    @SerializedName("monday1alt")
    val monday1Alt: RoomEntity,
    @SerializedName("tuesday1alt")
    val tuesday1Alt: RoomEntity,
    @SerializedName("wednesday1alt")
    val wednesday1Alt: RoomEntity,
    @SerializedName("thursday1alt")
    val thursday1Alt: RoomEntity,
    @SerializedName("friday1alt")
    val friday1Alt: RoomEntity,
    @SerializedName("saturday1alt")
    val saturday1Alt: RoomEntity,
    @SerializedName("sunday1alt")
    val sunday1Alt: RoomEntity): BaseEntity()

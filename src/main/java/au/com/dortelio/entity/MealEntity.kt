/*
 * Holds a day's meal entries as Gson maps them from JSON, each keyed by a lowercase meal name.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so any meal may be absent; only lunch and picture default to
 * null.
 */
data class MealEntity(
    @SerializedName("breakfast")
    val breakFast: String?,
    @SerializedName("morningtea")
    val morningTea: String?,
    @SerializedName("afternoontea")
    val afternoonTea: String?,
    @SerializedName("dinner")
    val dinner: String?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("lateafternoontea")
    val lateAfternoonTea: String?,
    @SerializedName("lunch")
    val lunch: String? = null,
    @SerializedName("picture")
    val picture: String? = null
) : BaseEntity()

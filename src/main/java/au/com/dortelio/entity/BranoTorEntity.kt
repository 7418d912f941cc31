/*
 * Describes one record that Gson reads from JSON, with each @SerializedName mapping a lowercase
 * JSON key onto a camelCase property. The nullable String and List properties stand for keys that
 * may be missing or null, and dateAdded reuses the DateEntity type nested in BaseEntity. The class
 * carries only values and has no methods of its own beyond those Kotlin generates for data
 * classes.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BranoTorEntity(
    @SerializedName("childname")
    val childName: String,
    @SerializedName("childid")
    val childId: String,
    @SerializedName("period")
    val period: String,
    @SerializedName("summarydate")
    val summaryDate: String,
    @SerializedName("staff")
    val staff: String,
    @SerializedName("goals")
    val goals: String?,
    @SerializedName("educatorsnotes")
    val educatorsNotes: String?,
    @SerializedName("leadersnotes")
    val leadersNotes: String?,
    @SerializedName("room")
    val room: String?,
    @SerializedName("roomid")
    val roomId: String?,
    @SerializedName("age")
    val age: String?,
    @SerializedName("experiences")
    val experiences: String?,
    @SerializedName("friends")
    val friends: String?,
    @SerializedName("mediaurl")
    val mediaUrl: String?,
    @SerializedName("dateadded")
    val dateAdded: BaseEntity.DateEntity,
    @SerializedName("note1")
    val note1: String,
    @SerializedName("note2")
    val note2: String,
    @SerializedName("note3")
    val note3: String,
    @SerializedName("note4")
    val note4: String,
    @SerializedName("note5")
    val note5: String,
    @SerializedName("devmilestones")
    val devmileStones: List<String>?,
    @SerializedName("childrengoals")
    val childrenGoals: List<GarnoTo>?,
    val lo11: Boolean,
    val lo12: Boolean,
    val lo13: Boolean,
    val lo14: Boolean,
    val lo21: Boolean,
    val lo22: Boolean,
    val lo23: Boolean,
    val lo24: Boolean,
    val lo31: Boolean,
    val lo32: Boolean,
    val lo41: Boolean,
    val lo42: Boolean,
    val lo43: Boolean,
    val lo44: Boolean,
    val lo51: Boolean,
    val lo52: Boolean,
    val lo53: Boolean,
    val lo54: Boolean,
    val lo55: Boolean
) : BaseEntity() {
    // Each element of childrenGoals is an id and title pair, and it implements Serializable so it
    // can go through Java serialization.
    data class GarnoTo(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String
    ) : Serializable
}

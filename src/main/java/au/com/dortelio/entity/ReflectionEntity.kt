/*
 * Carries one reflection record that Gson decodes, with @SerializedName binding each lower-case
 * JSON key to a field, while draft and nqs carry no annotation and so are matched by their own
 * names. The data class's generated equals and hashCode are replaced here by hand-written
 * versions. Both walk the same constructor fields in the same order, so two records decoded from
 * identical JSON compare equal and hash alike. Title, reflection text, type, team, media, notes
 * and draft are var and may be edited after decoding.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class ReflectionEntity(
    @SerializedName("centreid")
    val centredId: String,
    @SerializedName("centre")
    val centre: String,
    @SerializedName("staffid")
    val staffId: String,
    @SerializedName("staff")
    val staff: String,
    @SerializedName("title")
    var title: String,

    @SerializedName("reflectiontype")
    var reflectionType: String?,

    @SerializedName("reflection")
    var reflection: String,

    @SerializedName("managersfeedback")
    val managersFeedback: String,

    @SerializedName("dateadded")
    val dateAdded: BaseEntity.DateEntity,

    @SerializedName("teammembers")
    var teamMembers: List<String?>?,
    @SerializedName("mediaurl")
    var mediaUrls: String?,

    @SerializedName("notes")
    var notes: String,
    var draft: Boolean,
    @SerializedName("learningoutcomes")
    val outcomes: List<String?>? = null,
    @SerializedName("learningoutcomesid")
    val outcomeIds: List<String?>? = null,
    val nqs: List<String?>? = null,
    @SerializedName("nqsid")
    val nqsId: List<String?>? = null,
    @SerializedName("kindyoutcomes")
    val kindyOutcomes: List<String?>? = null,

    @SerializedName("mtopoutcomes")
    val mtopOutcomes: List<String?>? = null,
    @SerializedName("mtopoutcomesid")
    val mtopOutcomesId: List<String?>? = null,
    @SerializedName("theoristsid")
    val theoristsId: List<String?>? = null,
    @SerializedName("aboriginalway")
    val aboriginalWay: List<String?>? = null,
    @SerializedName("theorists")
    val theorists: List<String?>? = null
) : BaseEntity() {

    // Compares the constructor properties one at a time and returns false at the first difference.
    // Properties declared in BaseEntity play no part in the result. Two nullable lists count as
    // equal when both are null, or when they hold equal elements in the same order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and other types before the field checks, and the smart cast then lets the
        // checks read other's properties.
        if (other !is ReflectionEntity) return false

        if (centredId != other.centredId) return false
        if (centre != other.centre) return false
        if (staffId != other.staffId) return false
        if (staff != other.staff) return false
        if (title != other.title) return false
        if (reflectionType != other.reflectionType) return false
        if (reflection != other.reflection) return false
        if (managersFeedback != other.managersFeedback) return false
        // The outcome of this check depends on DateEntity's own equals.
        if (dateAdded != other.dateAdded) return false
        if (teamMembers != other.teamMembers) return false
        if (mediaUrls != other.mediaUrls) return false
        if (notes != other.notes) return false
        if (draft != other.draft) return false
        if (outcomes != other.outcomes) return false
        if (outcomeIds != other.outcomeIds) return false
        if (nqs != other.nqs) return false
        if (nqsId != other.nqsId) return false
        if (kindyOutcomes != other.kindyOutcomes) return false
        if (mtopOutcomes != other.mtopOutcomes) return false
        if (mtopOutcomesId != other.mtopOutcomesId) return false
        if (theoristsId != other.theoristsId) return false
        if (aboriginalWay != other.aboriginalWay) return false
        if (theorists != other.theorists) return false

        return true
    }

    // Keeps the hash consistent with equals by folding in the same fields in the same order. Each
    // step multiplies result by 31 and adds the next field's hash, and Int overflow simply wraps.
    // For example, field hashes 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
    override fun hashCode(): Int {
        var result = centredId.hashCode()
        result = 31 * result + centre.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + staff.hashCode()
        result = 31 * result + title.hashCode()
        // A null field adds 0, so a null value and a value whose hash is 0 add the same amount;
        // equals still tells them apart.
        result = 31 * result + (reflectionType?.hashCode() ?: 0)
        result = 31 * result + reflection.hashCode()
        result = 31 * result + managersFeedback.hashCode()
        result = 31 * result + dateAdded.hashCode()
        result = 31 * result + (teamMembers?.hashCode() ?: 0)
        result = 31 * result + (mediaUrls?.hashCode() ?: 0)
        result = 31 * result + notes.hashCode()
        // Maps draft to 1 or 0, so that records differing only in draft usually hash differently.
        result = 31 * result + (if (draft) 1 else 0)
        result = 31 * result + (outcomes?.hashCode() ?: 0)
        result = 31 * result + (outcomeIds?.hashCode() ?: 0)
        result = 31 * result + (nqs?.hashCode() ?: 0)
        result = 31 * result + (nqsId?.hashCode() ?: 0)
        result = 31 * result + (kindyOutcomes?.hashCode() ?: 0)
        result = 31 * result + (mtopOutcomes?.hashCode() ?: 0)
        result = 31 * result + (mtopOutcomesId?.hashCode() ?: 0)
        result = 31 * result + (theoristsId?.hashCode() ?: 0)
        result = 31 * result + (aboriginalWay?.hashCode() ?: 0)
        result = 31 * result + (theorists?.hashCode() ?: 0)
        return result
    }
}

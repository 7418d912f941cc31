/*
 * Describes a built form for Gson, including the element list under formjson and its staff and
 * children references.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Children appear both as one String and as the childrenId list. Nothing here keeps the two in
 * step.
 */
data class FormBuilderEntity(
    @SerializedName("formname")
    val formName: String,
    @SerializedName("formdescription")
    val formDescription: String,
    @SerializedName("children")
    val children: String,
    @SerializedName("formjson")
    val formJson: List<FormElementEntity>,
    @SerializedName("staffid")
    val staffId: String,
    @SerializedName("staff")
    val staff: String,
    @SerializedName("signaturerequired")
    val signatureRequired: Boolean,
    @SerializedName("childrenid")
    val childrenId: List<String>
) : BaseEntity()

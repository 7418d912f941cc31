/*
 * A form element whose optional values list nests further elements; its flags default to false.
 */
package au.com.dortelio.entity

data class FormElementEntity(
    val type: String,
    val label: String,
    val value: String,
    val selected: Boolean = false,
    val required: Boolean = false,
    val multiple: Boolean = false,
    val values: List<FormElementEntity>?) : BaseEntity()

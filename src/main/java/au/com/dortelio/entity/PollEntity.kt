/*
 * Holds a poll's settings: up to ten answer texts, plus the distinct and other flags.
 */
package au.com.dortelio.entity

/**
 * Every parameter has a default, so answer slots that are not given stay empty strings.
 */
data class PollEntity(
    val distinct: Boolean = false,
    val a1: String = "",
    val a2: String = "",
    val a3: String = "",
    val a4: String = "",
    val a5: String = "",
    val a6: String = "",
    val a7: String = "",
    val a8: String = "",
    val a9: String = "",
    val a10: String = "",
    val other: Boolean = false
) : BaseEntity()

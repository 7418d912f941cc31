/*
 * Describes a board entry that Gson fills from JSON, where four fields (creatorId, dueDate,
 * dateAdded, mediaUrl) take their names from lower-case keys given by @SerializedName. The same
 * type nests inside itself through cardOnList and cards, so one class models items at several
 * levels of a tree.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class BoardEntity(val name: String,
                       val creator: String,
                       @SerializedName("creatorid") val creatorId: String,
                       val order: Int,
                       val staff: List<UserEntity>?,
                       val list: String?,
                       val list1: String?,
                       val list2: String?,
                       val list3: String?,
                       val list4: String?,
                       val description: String?,
                       val relevance: String?,
                       val cardOnList: List<BoardEntity>,
                       val cards: List<BoardEntity>?,
                       val listId: String,
                       val boardId: String,
                       @SerializedName("duedate") val dueDate: BaseEntity.DateEntity?,
                       @SerializedName("dateadded") val dateAdded: BaseEntity.DateEntity?,
                       @SerializedName("mediaurl") val mediaUrl: String?) : BaseEntity() {
    /**
     * Declared in the body, not the primary constructor, so data-class equals, hashCode, copy and
     * toString ignore it; it starts at 0.
     */
    var longId: Long = 0

    /**
     * Sets only the name, nested items and the two ids; the other strings become empty, order
     * becomes 0, and the rest become null.
     */
    constructor(name: String,
                cardInList: List<BoardEntity>,
                boarId: String,
                listId: String) : this(name = name, creator = "", creatorId = "",
        order = 0, staff = null, list = null, list1 = null, list2 = null,
        list3 = null, list4 = null, description = null, relevance = null,
        cardOnList = cardInList, cards = null, listId = listId, boardId = boarId,
        dueDate = null, dateAdded = null, mediaUrl = "")
}

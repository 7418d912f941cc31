/*
 * Models one post or media item as Gson reads it from JSON. Each field takes the key in its
 * @SerializedName, or its own name when there is none, and stays null, zero or false when that key
 * is absent. The var fields such as comments, likes, likedBy and pollResults can be changed after
 * parsing. Two computed members interpret loose data: isVideo weighs mediaType against the type
 * UiUtils derives from mediaUrl, and programList turns the untyped program value into DiaryEntity
 * objects.
 */
package au.com.dortelio.entity

import app.auth.UiUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MediaEntity : BaseEntity() {

    var comments: Int = 0

    var likes: Int = 0

    @SerializedName("allcomments")
    val allComments: List<CommentEntity>? = null

    @SerializedName("dateadded")
    val dateAdded: DateEntity? = null

    @SerializedName("mediaurl")
    var mediaUrl: String? = null

    @SerializedName("mediatype")
    var mediaType: String? = null

    @SerializedName("centreid")
    val centreId: String? = null

    val children: String? = null

    val centre: String? = null

    /**
     * Typed as Any because its JSON shape varies; read it through programList rather than casting
     * it directly.
     */
    val program: Any? = null

    var thumbnail: String? = null

    var title: String? = null

    var date: Long = 0

    val url: String? = null

    var post: String? = null

    var data: String? = null

    var username: String? = null

    val observation: String? = null

    val evaluation: String? = null

    val portfolio: String? = null

    @SerializedName("devmilestones")
    val devMilestones: List<String>? = null

    @SerializedName("wheretonext")
    val whereToNext: String? = null

    @SerializedName("sevenpillars")
    val sevenPillars: List<String>? = null

    @SerializedName("theorists")
    val theorists: List<String>? = null

    @SerializedName("staff")
    val staffIds: List<String>? = null

    @SerializedName("customtags")
    val customTags: List<String>? = null

    @SerializedName("linkto")
    val linkTo: String? = null

    @SerializedName("linktotitle")
    val linkToTitle: String? = null

    @SerializedName("principlespractice")
    val principles: List<String>? = null

    val nqs: List<String>? = null

    @SerializedName("likedby")
    var likedBy: ArrayList<String>? = null

    @SerializedName("readconfirmaton")
    val readConfirmation: ArrayList<UserEntity>? = null

    @SerializedName("track")
    val tracks: ArrayList<UserEntity>? = null

    @SerializedName("staffname")
    val staffNames: List<String>? = null

    @SerializedName("pollresults")
    var pollResults: ArrayList<PollResultEntity>? = null

    val poll: PollEntity? = null

    @SerializedName("learningoutcomes")
    val outcomes: List<String>? = null

    @SerializedName("learningoutcomesid")
    val outcomeIds: List<String>? = null

    @SerializedName("mtopoutcomes")
    val mtopOutcomes: List<String>? = null

    @SerializedName("kindyoutcomes")
    val kindyOutcomes: List<String>? = null

    @SerializedName("userid")
    var userId: String? = null

    var size: Long = 0

    var isFromGallery: Boolean = false

    var uploadedUrl: String? = null

    @SerializedName("smartlink")
    val smartLink: SmartLink? = null

    /**
     * Holds a Google Mobile Ads native ad next to the media data; as a var it can be set after the
     * entity is built.
     */
    var nativeAds: NativeAd? = null
    @SerializedName("messagecomments")
    var messageComments: ArrayList<CommentEntity>? = null

    @SerializedName("messagelikes")
    val messageLikes: List<CommentEntity>? = null

    @SerializedName("mtopoutcomesid")
    val mtopOutcomesId: List<String>? = null

    @SerializedName("devmilestonesid")
    val devMilestonesId: List<String>? = null


    @SerializedName("nqsid")
    val nqsId: List<String>? = null

    @SerializedName("staffid")
    val staffId: List<String>? = null

    @SerializedName("childrenid")
    val childrenIds: List<String>? = null

    @SerializedName("theoristsid")
    val theoristsId: List<String>? = null

    @SerializedName("aboriginalway")
    val aboriginalWay: List<String>? = null


    @SerializedName("koolkidz")
    val koolkidz: List<String>? = null

    @SerializedName("phoenixcups")
    val phoenixCups: List<String>? = null

    @SerializedName("childrengoals")
    val childrenGoals: List<String>? = null

    @SerializedName("followupdate")
    val followUpDate: String? = null

    @SerializedName("obstart")
    val obStart: String? = null

    @SerializedName("obend")
    val obEnd: String? = null

    @SerializedName("obdate")
    val obDate: String? = null

    /**
     * These flags default to false, so a post whose JSON omits draft, announcement, nocommenting,
     * privatepost or isparent reads as not having that property.
     */
    @SerializedName("draft")
    val isDraft: Boolean = false

    @SerializedName("announcement")
    val isAnnouncement: Boolean = false

    @SerializedName("nocommenting")
    val isNoCommenting: Boolean = false

    @SerializedName("privatepost")
    val isPrivate: Boolean = false

    @SerializedName("isparent")
    val isParent: Boolean = false

    @SerializedName("total_likes")
    val totalLikes: Int = 0

    val isPinned: Boolean = false

    val isReview: Boolean = false

    var isSelected: Boolean = false


    /**
     * True when mediaType equals "video" ignoring case, e.g. "VIDEO", or when
     * UiUtils.getMediaType(mediaUrl) returns "video"; a null mediaType only makes the first test
     * false, so the URL check still decides.
     */
    fun isVideo(): Boolean {
        val fileType = UiUtils.getMediaType(mediaUrl)
        return (mediaType.equals("video", true)
                || fileType == "video")
    }

    // The program field arrives either as a list of maps or as a single map.
    val programList: ArrayList<DiaryEntity>?
        get() {
            // A missing program value yields null, not an empty list.
            if (program == null) {
                return null
            }
            val programs: ArrayList<DiaryEntity>?
            try {
                // A new list is built on every read of this property; nothing is cached.
                programs = ArrayList()
                // In list form each element must be a map with "programid" and "program" keys,
                // e.g. [{"programid":"5","program":"Art"}] gives one DiaryEntity with id "5" and
                // title "Art"; a missing key leaves that property null.
                if (program is List<*>) {
                    val temp = program as List<*>?
                    for (i in temp!!.indices) {
                        val program = DiaryEntity()
                        program.id = (temp[i] as Map<String, String>)["programid"]
                        program.title = (temp[i] as Map<String, String>)["program"]
                        programs.add(program)
                    }
                } else {
                    // Any value that is not a list is taken as a single map; a plain string or
                    // number fails this cast.
                    val programMap = program as Map<String, String>
                    val program = DiaryEntity()
                    program.id = programMap["programid"]
                    program.title = programMap["program"]
                    programs.add(program)
                }
            } catch (e: Exception) {
                // Any failed cast aborts the whole conversion, so callers get null rather than a
                // partial list.
                return null
            }
            return programs
        }

    /**
     * Serializable nested type read from the smartlink key, holding only an id and a screen
     * string.
     */
    class SmartLink : Serializable {
        @SerializedName("id")
        val id: String? = null

        @SerializedName("screen")
        val screen: String? = null
    }
}

/*
 * Holds one person record read from server JSON by Gson, with staff, parent, child and visitor
 * details all in one flat type. Gson fills the backing fields by reflection. It matches each JSON
 * key named by @SerializedName, including the alternates, or the exact Kotlin property name when
 * there is no annotation. Two getters reshape data on read: dob turns whichever raw value arrived
 * into a DateEntity, and name falls back to first name plus surname. clone makes a light copy that
 * carries only the identity and naming fields.
 */
package au.com.dortelio.entity

import au.com.dortelio.entity.BaseEntity.DateEntity
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Gson writes backing fields directly, so a property with a private set still receives its JSON
 * value; the private set only stops other Kotlin code from changing it after parsing.
 */
class UserEntity : BaseEntity, Cloneable {
    @SerializedName("dateadded")
    var dateAdded: DateEntity? = null
        private set

    @SerializedName("startdate")
    var startDate: DateEntity? = null

    @SerializedName("statusdate")
    var statusDate: DateEntity? = null
        private set
    /**
     * Set when the no-arg constructor runs, which Gson uses when one exists, so the list is empty
     * rather than null when the JSON has no rooms key.
     */
    val rooms: MutableList<RoomEntity> = mutableListOf()

    @SerializedName("leavetype")
    var leaveType: String? = null
        private set
    var wwcc: String? = null
        private set

    // The raw value may arrive as a date string, a number or a map holding a number.
    var dob: Any? = null
        get() {
            // A null raw value yields null, so callers still have to handle a missing birth date.
            if (field == null) return null
            // The pattern carries no zone, so "1990-05-17" parses to midnight in the default time
            // zone and comes back as epoch millis.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Gson reads a JSON number into an Any field as a Double, so plain numbers take the
            // Double branch: 6.3E11 truncates to 630000000000 ms. The last branch takes the first
            // value of a JSON object, such as {"time":6.3E11}.
            when (field) {
                is String -> return DateEntity(try {
                    format.parse(field as String).time
                } catch (e: ParseException) {
                    // A string that does not match the pattern, such as "17/05/1990", yields the
                    // current moment instead of an error, so the date reads as now.
                    System.currentTimeMillis()
                })
                is Double -> return DateEntity((field as Double).toLong())
                is Long -> return DateEntity(field as Long)
                else -> return DateEntity((field as Map<String, Double>).values.toTypedArray()[0].toLong())
            }
        }
        private set
    var phone: String? = null
        private set
    var position: String? = null
        private set
    var organisation: String? = null
        private set
    var suburb: String? = null
        private set
    var state: String? = null
        private set
    var location: String? = null
        private set
    var company: String? = null
        private set

    /**
     * Either key casing is accepted; if both appear in one object, Gson keeps the last one it
     * reads.
     */
    @SerializedName(value = "contactno", alternate = ["ContactNo"])
    var contactNo: String? = null
        private set
    var password: String? = null
    var user: String? = null
        private set

    @SerializedName("userid")
    var userId: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("childid")
    var childId: String? = null
    var child: String? = null
    var info: String? = null

    @SerializedName("incentre")
    var isInCentre: Boolean = false
        private set

    @SerializedName("visitorpicture")
    var visitorPicture: String? = null
        private set

    @SerializedName("picture")
    var picture: String? = null
        private set

    @SerializedName("photoid")
    var photoId: String? = null
        private set
    var sytalio: String? = null
    var sytalioTime: String? = null
    var crn: String? = null
        private set

    @SerializedName(value = "staffname", alternate = ["StaffName"])
    var staffName: String? = null
        private set

    @SerializedName(value = "parentname", alternate = ["parent"])
    var parentName: String? = null
    var isRoomObject: Boolean = false

    var alias: String? = null
        private set
    var profile: String? = null
        private set

    @SerializedName("title")
    var title: String? = null

    @SerializedName("emergencycontact")
    var emergencyContact: String? = null
        private set

    @SerializedName("emergencycontactno")
    var emergencyContactNo: String? = null
        private set

    @SerializedName("token")
    var token: String? = null

    @SerializedName("medication")
    var isMedication: Boolean = false
        private set

    @SerializedName("nextofkin")
    var nextOfKin: String? = null
        private set

    @SerializedName("staff")
    var staff: String? = null
        private set

    var parents: MutableList<UserEntity>? = null
        private set
    var reason: String? = null
        private set

    @SerializedName(value = "parentid", alternate = ["id"])
    var parentId: String? = null

    @SerializedName(value = "staffid", alternate = ["StaffId"])
    var staffId: String? = null

    @SerializedName("firstname")
    var firstName: String? = null

    @SerializedName("middlename")
    var middlenName: String? = null
        private set

    @SerializedName("nopost")
    var isNoPost: Boolean = false
        private set

    @SerializedName("surname")
    var surname: String? = null

    @SerializedName("bankaccount")
    var bankAccount: String? = null
        private set

    @SerializedName("emailaddress")
    val emailAddress: String = ""

    @SerializedName("bankbsb")
    var bankBsb: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("taxid")
    var taxId: String? = null
        private set

    @SerializedName("postcode")
    var postCode: String? = null
        private set

    var address: String? = null
        private set

    @SerializedName("contactnoprivate")
    var isContactNoPrivate: Boolean = false
        private set

    @SerializedName("homephone")
    var homePhone: String? = null
        private set

    @SerializedName("workphone")
    var workPhone: String? = null
        private set

    @SerializedName("allergies")
    var isAllergies: Boolean = false
        private set

    @SerializedName("allergiesdescription")
    var allergiesDescription: String? = null
        private set

    @SerializedName("severemedicalcondition")
    var severeMedicalCondition: String? = null
        private set

    /**
     * The JSON key differs from the property name here and at sytalioType, so the property can be
     * renamed without changing parsing as long as the annotation stays.
     */
    @SerializedName("nappyrashcream")
    var isSytalioRashCream: Boolean = false
        private set

    @SerializedName("nappytype")
    var sytalioType: String? = null
        private set

    @SerializedName("socialmedia")
    var isSocialMedia: Boolean = false
        private set

    @SerializedName("postapprover")
    var isPostApprover: Boolean = false
        private set

    var isNappies: Boolean = false
        private set

    @SerializedName("attending")
    var isAttending: Boolean = false
        private set

    /**
     * The alt flags read lowercase keys such as mondayalt, while the plain weekday flags below
     * read their camel-case property names, so the two sets come from differently styled keys.
     */
    @SerializedName("mondayalt")
    var isMondayAlt: Boolean = false
        private set

    @SerializedName("tuesdayalt")
    var isTuesdayAlt: Boolean = false
        private set

    @SerializedName("wednesdayalt")
    var isWednesdayAlt: Boolean = false
        private set

    @SerializedName("thursdayalt")
    var isThursdayAlt: Boolean = false
        private set

    @SerializedName("fridayalt")
    var isFridayAlt: Boolean = false
        private set

    @SerializedName("monday2alt")
    var isMonday2Alt: Boolean = false
        private set

    @SerializedName("tuesday2alt")
    var isTuesday2Alt: Boolean = false
        private set

    @SerializedName("wednesday2alt")
    var isWednesday2Alt: Boolean = false
        private set

    @SerializedName("thursday2alt")
    var isThursday2Alt: Boolean = false
        private set

    @SerializedName("friday2alt")
    var isFriday2Alt: Boolean = false
        private set

    var relationship: String? = null
        private set
    var isMonday: Boolean = false
        private set
    var isTuesday: Boolean = false
        private set
    var isWednesday: Boolean = false
        private set
    var isThursday: Boolean = false
        private set
    var isFriday: Boolean = false
        private set
    var isMonday2: Boolean = false
        private set
    var isTuesday2: Boolean = false
        private set
    var isWednesday2: Boolean = false
        private set
    var isThursday2: Boolean = false
        private set
    var isFriday2: Boolean = false
        private set

    @SerializedName("centreid")
    var centreId: String? = null
        private set

    @SerializedName(value = "roomname", alternate = ["room"])
    var roomName: String? = null

    @SerializedName("roomid")
    var roomId: String?=null

    @SerializedName("roomname2")
    var roomName2: String? = null
        private set

    @SerializedName("roomid2")
    var roomId2: String? = null
        private set

    @SerializedName("centre")
    var centre: String? = null
        private set

    var name: String? = null
        get() {
            // Only a null field triggers the fallback; an empty string is returned as it is.
            if (field == null)
                // A null part prints as the text null, so a first name of Ann with no surname
                // gives "Ann null".
                return String.format(Locale.US, "%s %s", firstName, surname)
            return field
        }

    @SerializedName("stafftype")
    var staffType: String? = null
        private set

    var children: MutableList<ReportEntity>? = null
        private set

    @SerializedName("bookings")
    var booking: BookingEntity? = null
        private set
    var sleep: ArrayList<ReportEntity>? = null
    var day: Int = 0
        private set

    @SerializedName("rprank")
    var rpRank: Int = 0
        private set

    @SerializedName("usertype")
    var userType: String? = null

    @SerializedName("datetime")
    var datetime: DateEntity? = null
        private set

    @SerializedName(value = "status", alternate = ["Status"])
    var status: String? = null
        private set

    @SerializedName("usi")
    val usi = ""

    var tags: MutableList<OutcomeEntity>? = null
        private set

    @SerializedName("assignedchildren")
    var assignedChildren: MutableList<UserEntity>? = null
        private set

    /**
     * Used by clone and by Gson, so the property initialisers run on both paths.
     */
    constructor() {}

    /**
     * Creates a record that carries only the info text, with every other field at its default.
     */
    constructor(info: String) {
        this.info = info
    }

    public override fun clone(): UserEntity {
        super.clone()
        // The copy is a fresh instance, so only the five fields assigned below carry over; rooms,
        // dob, parents and all the rest start at their defaults.
        val clone = UserEntity()
        clone.id = id
        clone.surname = surname
        clone.isChecked = isChecked
        clone.firstName = firstName
        // Reading name calls its getter, so a null name is stored on the copy as the composed
        // "first surname" text. That text then no longer follows later changes to firstName or
        // surname on the copy.
        clone.name = name
        return clone
    }
}

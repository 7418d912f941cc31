/*
 * Request model for a wait-list entry, filled through setters and turned into JSON by Gson; it has
 * no getters. It holds the centre, the parent's name and contact details, the relationship and two
 * children as flat child1 and child2 fields.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public final class WaitListEntity extends BaseEntity {

    /**
     * Each annotated field is written under its all-lowercase key, such as child1firstname;
     * centre, email, phone and relationship have no annotation and are written under their own
     * field names.
     */
    @SerializedName("additionalinformation")
    private String additionalInformation;
    private String centre;
    @SerializedName("centreid")
    private String centreId;
    /**
     * Every value here is a String, including the ages and days, so the caller formats them before
     * setting.
     */
    @SerializedName("child1age")
    private String child1Age;
    @SerializedName("child1days")
    private String child1Days;
    @SerializedName("child1firstname")
    private String child1FirstName;
    @SerializedName("child1gender")
    private String child1Gender;
    @SerializedName("child1surname")
    private String child1SurName;
    @SerializedName("child2age")
    private String child2Age;
    @SerializedName("child2days")
    private String child2Days;
    @SerializedName("child2firstname")
    private String child2FirstName;
    @SerializedName("child2gender")
    private String child2Gender;
    @SerializedName("child2surname")
    private String child2SurName;
    private String email;
    @SerializedName("parentfirstname")
    private String parentFirstName;
    @SerializedName("parentsurname")
    private String parentSurName;
    private String phone;
    private String relationship;

    /**
     * Passes fixed defaults to BaseEntity. Every field starts null, and Gson's default
     * serialization omits nulls, so an unset field such as child2Age is not sent at all.
     */
    public WaitListEntity() {
        super(false, 1, null);
    }

    /**
     * Setters store the value as given; no trimming or checks happen here.
     */
    public final void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public final void setCentre(String centre) {
        this.centre = centre;
    }

    public final void setCentreId(String centreId) {
        this.centreId = centreId;
    }

    public final void setChild1Age(String child1Age) {
        this.child1Age = child1Age;
    }

    public final void setChild1Days(String child1Days) {
        this.child1Days = child1Days;
    }

    public final void setChild1FirstName(String child1FirstName) {
        this.child1FirstName = child1FirstName;
    }

    public final void setChild1Gender(String child1Gender) {
        this.child1Gender = child1Gender;
    }

    public final void setChild1SurName(String child1SurName) {
        this.child1SurName = child1SurName;
    }

    public final void setChild2Age(String child2Age) {
        this.child2Age = child2Age;
    }

    public final void setChild2Days(String child2Days) {
        this.child2Days = child2Days;
    }

    public final void setChild2FirstName(String child2FirstName) {
        this.child2FirstName = child2FirstName;
    }

    public final void setChild2Gender(String child2Gender) {
        this.child2Gender = child2Gender;
    }

    public final void setChild2SurName(String child2SurName) {
        this.child2SurName = child2SurName;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setParentFirstName(String parentFirstName) {
        this.parentFirstName = parentFirstName;
    }

    public final void setParentSurName(String parentSurName) {
        this.parentSurName = parentSurName;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}

/*
 * Models a medication authorisation for a child: the medicine, expiry, comments, parent signature
 * and media, an acknowledgement with its date, and two lists of dose records held in the nested
 * Administered class. The lists are read from the tobeadministered and medicationadministered
 * keys. Only medicationAdministered can be replaced through a setter; every other top-level field
 * is read-only here.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class MedicationEntity extends BaseEntity {
    @SerializedName("acknowledgement")
    private String acknowledgement;
    @SerializedName("childid")
    private String childId;
    /**
     * child and parent carry no annotation, unlike childId and parentId, which map to childid and
     * parentid.
     */
    private String child, parent;
    @SerializedName("parentid")
    private String parentId;
    /**
     * lastAdministered and expiryDate stay raw strings, while acknowledgementDate and dateAdded
     * are DateEntity objects, so no date parsing happens for the strings.
     */
    @SerializedName("lastadministered")
    private String lastAdministered;
    @SerializedName("expirydate")
    private String expiryDate;
    @SerializedName("comments")
    private String comments;
    @SerializedName("parentsignature")
    private String parentSignature;
    @SerializedName("medicationname")
    private String medicationName;
    @SerializedName("mediaurl")
    private String mediaUrl;
    /**
     * Both dose lists are null when their key is absent, so callers must check before iterating.
     */
    @SerializedName("medicationadministered")
    private List<Administered> medicationAdministered;
    @SerializedName("tobeadministered")
    private List<Administered> tobeAdministered;
    @SerializedName("acknowledgementdate")
    private DateEntity acknowledgementDate;
    @SerializedName("dateadded")
    private DateEntity dateAdded;
    /**
     * isCompleted has no annotation and no setter. It is false unless the parser sets it.
     */
    private boolean isCompleted;

    public MedicationEntity() {
        super(false, 1, null);
    }

    public final String getAcknowledgement() {
        return acknowledgement;
    }

    public final DateEntity getAcknowledgementDate() {
        return acknowledgementDate;
    }

    public final String getChild() {
        return child;
    }

    public final String getChildId() {
        return childId;
    }

    public final String getComments() {
        return comments;
    }

    public final DateEntity getDateAdded() {
        return dateAdded;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final String getLastAdministered() {
        return lastAdministered;
    }

    public final String getMediaUrl() {
        return mediaUrl;
    }

    public final List<Administered> getMedicationAdministered() {
        return medicationAdministered;
    }

    public final String getMedicationName() {
        return medicationName;
    }

    public final String getParent() {
        return parent;
    }

    public final String getParentId() {
        return parentId;
    }

    public final String getParentSignature() {
        return parentSignature;
    }

    public final List<Administered> getTobeAdministered() {
        return tobeAdministered;
    }

    public final boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Replaces the whole list reference rather than merging, so entries in the previous list are
     * no longer reachable through this entity. Passing null clears it.
     */
    public final void setMedicationAdministered(List<Administered> list) {
        medicationAdministered = list;
    }

    /**
     * One dose entry: dosage, method, time and dateTime, the administering staff member's id, name
     * and signature, and a witness with a signature. Unlike the outer class, every field here has
     * both a getter and a setter, so callers can build entries and hand a list of them to
     * setMedicationAdministered.
     */
    public final class Administered implements Serializable {
        private String dosage, method;
        @SerializedName("staffid")
        private String staffId;
        /**
         * time has no annotation while dateTime maps to the datetime key. Both are plain strings
         * and nothing here keeps them consistent.
         */
        private String time;
        @SerializedName("staffsignature")
        private String staffSignature;
        @SerializedName("staffname")
        private String staffName;
        @SerializedName("witnesssignature")
        private String witnessSignature;
        @SerializedName("witness")
        private String witness;
        @SerializedName("datetime")
        private String dateTime;

        /**
         * Leaves every field null. Values come from parsing or the setters.
         */
        public Administered() {
        }

        public final String getDateTime() {
            return dateTime;
        }

        public final String getDosage() {
            return dosage;
        }

        public final String getMethod() {
            return method;
        }

        public final String getStaffId() {
            return staffId;
        }

        public final String getStaffName() {
            return staffName;
        }

        public final String getStaffSignature() {
            return staffSignature;
        }

        public final String getTime() {
            return time;
        }

        public final String getWitness() {
            return witness;
        }

        public final String getWitnessSignature() {
            return witnessSignature;
        }

        public final void setDateTime(String str) {
            dateTime = str;
        }

        public final void setDosage(String str) {
            dosage = str;
        }

        public final void setMethod(String str) {
            method = str;
        }

        public final void setStaffId(String str) {
            staffId = str;
        }

        public final void setStaffName(String str) {
            staffName = str;
        }

        public final void setStaffSignature(String str) {
            staffSignature = str;
        }

        public final void setTime(String str) {
            time = str;
        }

        public final void setWitness(String str) {
            witness = str;
        }

        public final void setWitnessSignature(String str) {
            witnessSignature = str;
        }
    }
}

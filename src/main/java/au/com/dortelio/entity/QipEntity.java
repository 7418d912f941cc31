/*
 * Models a plan record as Gson decodes it. It has seven numbered groups, qa1 to qa7, and each
 * group has a list of QA rows, a list of MediaEntity images and a strengths string. It also holds
 * centre details, a list of Change entries and exceeding themes. Every field is exposed only
 * through getters, with no setters, so an instance holds what was decoded. QA rows carry their
 * fields as plain strings, and each Change row holds a text, a DateEntity and a staff id and name.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class has only the implicit constructor, so keys absent from the JSON leave their fields
 * null.
 */
public final class QipEntity extends BaseEntity {

    @SerializedName("additionalinfo")
    private String additionalInfo;

    @SerializedName("centre")
    private String centre;

    /**
     * Each Change entry holds a changes text, a DateEntity dateAdded and a staff id and name; the
     * list is null when the key is missing.
     */
    @SerializedName("changes")
    private List<Change> changes;

    @SerializedName("childrengrouped")
    private String childrenGrouped;

    /**
     * exceedingThemes reuses the QA row type, so each theme has the same fields as a row in the
     * numbered groups.
     */
    @SerializedName("exceedingthemes")
    private List<QA> exceedingThemes;

    @SerializedName("lastupdated")
    private DateEntity lastUpdated;

    @SerializedName("nos")
    private String nos;

    /**
     * qa1 through qa7 follow one pattern: key qaN holds QA rows, qaNimages holds MediaEntity items
     * and qaNstrengths holds text. Adding a group means adding all three fields and their getters
     * with matching keys.
     */
    @SerializedName("qa1")
    private List<QA> qa1;

    @SerializedName("qa1images")
    private List<MediaEntity> qa1Images;

    @SerializedName("qa1strengths")
    private String qa1Strengths;

    @SerializedName("qa2")
    private List<QA> qa2;

    @SerializedName("qa2images")
    private List<MediaEntity> qa2Images;

    @SerializedName("qa2strengths")
    private String qa2Strengths;

    @SerializedName("qa3")
    private List<QA> qa3;

    @SerializedName("qa3images")
    private List<MediaEntity> qa3Images;

    @SerializedName("qa3strengths")
    private String qa3Strengths;

    @SerializedName("qa4")
    private List<QA> qa4;

    @SerializedName("qa4images")
    private List<MediaEntity> qa4Images;

    @SerializedName("qa4strengths")
    private String qa4Strengths;

    @SerializedName("qa5")
    private List<QA> qa5;

    @SerializedName("qa5images")
    private List<MediaEntity> qa5Images;

    @SerializedName("qa5strengths")
    private String qa5Strengths;

    @SerializedName("qa6")
    private List<QA> qa6;

    @SerializedName("qa6images")
    private List<MediaEntity> qa6Images;

    @SerializedName("qa6strengths")
    private String qa6Strengths;

    @SerializedName("qa7")
    private List<QA> qa7;

    @SerializedName("qa7images")
    private List<MediaEntity> qa7Images;

    @SerializedName("qa7strengths")
    private String qa7Strengths;

    /**
     * qippdf is kept as a plain string, unlike the per-group images, which decode to MediaEntity
     * lists.
     */
    @SerializedName("qippdf")
    private String qipPdf;

    @SerializedName("responsibleperson")
    private String responsiblePerson;

    @SerializedName("statement")
    private String statement;

    /**
     * Change is a non-static inner class, so code outside QipEntity can create one only through an
     * existing instance, as qip.new Change(); the other nested type, QA, is static.
     */
    public final class Change {

        @SerializedName("changes")
        private String changes;

        /**
         * Here dateAdded is a DateEntity object, while QA.dateAdded is a plain string, so the two
         * date values need different handling.
         */
        @SerializedName("dateadded")
        private DateEntity dateAdded;

        @SerializedName("staffid")
        private String staffId;

        @SerializedName("staffname")
        private String staffName;

        /**
         * Explicit no-argument constructor; every field stays null until decoding fills it.
         */
        public Change() {
        }

        public final String getChanges() {
            return this.changes;
        }

        public final DateEntity getDateAdded() {
            return this.dateAdded;
        }

        public final String getStaffId() {
            return this.staffId;
        }

        public final String getStaffName() {
            return this.staffName;
        }
    }

    /**
     * QA is static, so it needs no enclosing QipEntity and can be created on its own.
     */
    public static final class QA {

        @SerializedName("bywhen")
        private String byWhen;

        /**
         * dateAdded in a QA row is a raw string, not a DateEntity, so its format is whatever the
         * server sends.
         */
        @SerializedName("dateadded")
        private String dateAdded;

        @SerializedName("embedded")
        private String embedded;

        /**
         * Every QA field is a string, including priority, progress and byWhen, so no ordering or
         * date parsing happens during decoding.
         */
        @SerializedName("identifiedissue")
        private String identifiedIssue;

        @SerializedName("informed")
        private String informed;

        @SerializedName("outcomeorgoal")
        private String outcomeOrGoal;

        @SerializedName("priority")
        private String priority;

        @SerializedName("progress")
        private String progress;

        @SerializedName("shaped")
        private String shaped;

        @SerializedName("standard")
        private String standard;

        @SerializedName("steps")
        private String steps;

        @SerializedName("successmeasure")
        private String successMeasure;

        public final String getByWhen() {
            return this.byWhen;
        }

        public final String getDateAdded() {
            return this.dateAdded;
        }

        public final String getEmbedded() {
            return this.embedded;
        }

        public final String getIdentifiedIssue() {
            return this.identifiedIssue;
        }

        public final String getInformed() {
            return this.informed;
        }

        public final String getOutcomeOrGoal() {
            return this.outcomeOrGoal;
        }

        public final String getPriority() {
            return this.priority;
        }

        public final String getProgress() {
            return this.progress;
        }

        public final String getShaped() {
            return this.shaped;
        }

        public final String getStandard() {
            return this.standard;
        }

        public final String getSteps() {
            return this.steps;
        }

        public final String getSuccessMeasure() {
            return this.successMeasure;
        }
    }

    /**
     * Getters return the stored references directly, so any change made to a returned list is seen
     * by later calls.
     */
    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getCentre() {
        return this.centre;
    }

    public final List<Change> getChanges() {
        return this.changes;
    }

    public final String getChildrenGrouped() {
        return this.childrenGrouped;
    }

    public final List<QA> getExceedingThemes() {
        return this.exceedingThemes;
    }

    public final DateEntity getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getNos() {
        return this.nos;
    }

    /**
     * getQa1 through getQa7 and their image and strengths getters return null for any group key
     * the JSON omits, so an absent group is null rather than an empty list.
     */
    public final List<QA> getQa1() {
        return this.qa1;
    }

    public final List<MediaEntity> getQa1Images() {
        return this.qa1Images;
    }

    public final String getQa1Strengths() {
        return this.qa1Strengths;
    }

    public final List<QA> getQa2() {
        return this.qa2;
    }

    public final List<MediaEntity> getQa2Images() {
        return this.qa2Images;
    }

    public final String getQa2Strengths() {
        return this.qa2Strengths;
    }

    public final List<QA> getQa3() {
        return this.qa3;
    }

    public final List<MediaEntity> getQa3Images() {
        return this.qa3Images;
    }

    public final String getQa3Strengths() {
        return this.qa3Strengths;
    }

    public final List<QA> getQa4() {
        return this.qa4;
    }

    public final List<MediaEntity> getQa4Images() {
        return this.qa4Images;
    }

    public final String getQa4Strengths() {
        return this.qa4Strengths;
    }

    public final List<QA> getQa5() {
        return this.qa5;
    }

    public final List<MediaEntity> getQa5Images() {
        return this.qa5Images;
    }

    public final String getQa5Strengths() {
        return this.qa5Strengths;
    }

    public final List<QA> getQa6() {
        return this.qa6;
    }

    public final List<MediaEntity> getQa6Images() {
        return this.qa6Images;
    }

    public final String getQa6Strengths() {
        return this.qa6Strengths;
    }

    public final List<QA> getQa7() {
        return this.qa7;
    }

    public final List<MediaEntity> getQa7Images() {
        return this.qa7Images;
    }

    public final String getQa7Strengths() {
        return this.qa7Strengths;
    }

    /**
     * getQipPdf returns the qippdf string unchanged; nothing here checks whether it is empty or
     * null.
     */
    public final String getQipPdf() {
        return this.qipPdf;
    }

    public final String getResponsiblePerson() {
        return this.responsiblePerson;
    }

    public final String getStatement() {
        return this.statement;
    }
}

/*
 * Holds one learning-outcome record that Gson fills from JSON and that callers can also build by
 * hand through the constructors and setters. Annotated fields take their values from the JSON keys
 * named in the annotation. isHeaderObject, isSelected, resId and monthRange carry no annotation,
 * and the shown code sets them only through constructors or setters. getOutcomeString is the one
 * derived value: it joins the outcome id and the outcome text into a single label.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OutcomeEntity extends BaseEntity {

    /**
     * achieved is an int, so a missing JSON key leaves it at 0.
     */
    private int achieved;

    @SerializedName("area")
    private String area;

    private String category;

    private String concept;

    @SerializedName("dateadded")
    private DateEntity dateAdded;

    @SerializedName("developmentalarea")
    private String developmentalArea;

    private String description;

    private boolean isHeaderObject;

    private boolean isSelected;

    private String milestone;

    private int monthRange;

    @SerializedName("nqsid")
    private String nqsId;

    private String observe;

    private String outcome;

    @SerializedName("outcomeid")
    private String outcomeId;

    /**
     * The JSON key learningoutcomes fills this list, while the key outcomes fills the string
     * qldOutcome; keep the two apart when editing annotations.
     */
    @SerializedName("learningoutcomes")
    private List<String> outcomes;

    private String primary;

    @SerializedName("primaryid")
    private String primaryId;

    private String qa;

    @SerializedName("qaid")
    private String qaId;

    @SerializedName("outcomes")
    private String qldOutcome;

    private int resId;

    private String tag;

    /**
     * The plain JSON key id fills tagId, which setTagId can also overwrite.
     */
    @SerializedName("id")
    private String tagId;

    private String theorist;

    private String username;

    /**
     * Leaves every field at its default: null references, 0 for the ints and false for both flags.
     */
    public OutcomeEntity() {
    }

    /**
     * Each convenience constructor sets only outcome plus, where given, resId and description;
     * every other field stays at its default.
     */
    public OutcomeEntity(String outcome) {
        this.outcome = outcome;
    }

    public OutcomeEntity(String outcome, int resId) {
        this.resId = resId;
        this.outcome = outcome;
    }

    public OutcomeEntity(String outcome, String description, int resId) {
        this.resId = resId;
        this.outcome = outcome;
        this.description = description;
    }

    public final int getAchieved() {
        return this.achieved;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getConcept() {
        return this.concept;
    }

    public final DateEntity getDateAdded() {
        return this.dateAdded;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDevelopmentalArea() {
        return this.developmentalArea;
    }

    public final String getMilestone() {
        return this.milestone;
    }

    public final int getMonthRange() {
        return this.monthRange;
    }

    public final String getNqsId() {
        return this.nqsId;
    }

    public final String getObserve() {
        return this.observe;
    }

    public final String getOutcome() {
        return this.outcome;
    }

    public final String getOutcomeId() {
        return this.outcomeId;
    }

    /**
     * Formats outcomeId and outcome as "%s %s", with a null outcomeId replaced by an empty string.
     * For example, id "1.2" with outcome "Belonging" gives "1.2 Belonging", while a null id gives
     * " Belonging" with a leading space.
     */
    public final String getOutcomeString() {
        Object[] args = new Object[2];
        String outcomeId = this.outcomeId;
        if (outcomeId == null) {
            outcomeId = "";
        }
        args[0] = outcomeId;
        // outcome is not null-checked, so String.format writes a null outcome as the text null,
        // for example "1.2 null".
        args[1] = this.outcome;
        String format = String.format("%s %s", args);
        return format;
    }

    public final List<String> getOutcomes() {
        return this.outcomes;
    }

    public final String getPrimary() {
        return this.primary;
    }

    public final String getPrimaryId() {
        return this.primaryId;
    }

    public final String getQa() {
        return this.qa;
    }

    public final String getQaId() {
        return this.qaId;
    }

    public final String getQldOutcome() {
        return this.qldOutcome;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTagId() {
        return this.tagId;
    }

    public final String getTheorist() {
        return this.theorist;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isHeaderObject() {
        return this.isHeaderObject;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setAchieved(int achieved) {
        this.achieved = achieved;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * The header and selection flags are plain state on this object, so setting them is seen by
     * every holder of the same reference.
     */
    public final void setHeaderObject(boolean isHeaderObject) {
        this.isHeaderObject = isHeaderObject;
    }

    public final void setMonthRange(int monthRange) {
        this.monthRange = monthRange;
    }

    public final void setNqsId(String nqsId) {
        this.nqsId = nqsId;
    }

    public final void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    /**
     * setOutcomeId changes what getOutcomeString prints; passing null makes that label start with
     * a space.
     */
    public final void setOutcomeId(String outcomeId) {
        this.outcomeId = outcomeId;
    }

    public final void setPrimary(String primary) {
        this.primary = primary;
    }

    public final void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTagId(String tagId) {
        this.tagId = tagId;
    }
}

/*
 * Child detail record read from JSON that bundles the child, the parents, a MealEntity menu and
 * several lists of ReportEntity readings such as temperature, sunscreen and sleep checks, plus
 * learning outcomes. Only dailyInformation can be replaced through a setter, and every other field
 * has only a getter.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChildDetailEntity extends BaseEntity {

    private UserEntity child;
    @SerializedName("temperature")
    private List<ReportEntity> temperature;
    @SerializedName("sunscreen")
    private List<ReportEntity> sunscreens;
    @SerializedName("sleepcheck")
    private List<ReportEntity> sleepCheck;
    @SerializedName("nappychanges")
    private List<ReportEntity> sytalioChanges;
    @SerializedName("learningoutcomes")
    private List<OutcomeEntity> outcomes;
    /**
     * notes and attendance have no SerializedName, so their JSON keys match the field names.
     */
    private List<ReportEntity> notes;
    private MealEntity menu;
    private List<UserEntity> parents;
    @SerializedName("dailyinformation")
    private ReportEntity dailyInformation;
    private ReportEntity attendance;

    public ChildDetailEntity() {
        super(false, 1, null);
    }

    public final UserEntity getChild() {
        return this.child;
    }

    public final List<UserEntity> getParents() {
        return this.parents;
    }

    public final ReportEntity getDailyInformation() {
        return this.dailyInformation;
    }

    public final void setDailyInformation(ReportEntity reportEntity) {
        this.dailyInformation = reportEntity;
    }

    public final List<ReportEntity> getTemperature() {
        return this.temperature;
    }

    public final List<ReportEntity> getSunscreens() {
        return this.sunscreens;
    }

    public final List<ReportEntity> getSleepCheck() {
        return this.sleepCheck;
    }

    public final List<OutcomeEntity> getOutcomes() {
        return this.outcomes;
    }

    public final List<ReportEntity> getNotes() {
        return this.notes;
    }

    public final MealEntity getMenu() {
        return this.menu;
    }

    public final ReportEntity getAttendance() {
        return this.attendance;
    }

    public final List<ReportEntity> getSytalioChanges() {
        return this.sytalioChanges;
    }
}

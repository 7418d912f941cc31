/*
 * Represents a weekly program decoded by Gson. It has five per-day lists of Program entries from
 * monday to friday, plus text fields, a list of staff ids and a string under the key programpdf.
 * Each Program entry holds its own category, evaluation and learning-experience fields.
 * programReflection nests further ProgramEntity objects, so a reflection reuses the same shape as
 * the week that holds it. Setters exist only for the evaluation, the reflection text and the
 * reflection list, and for a Program entry's program text.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProgramEntity extends BaseEntity {

    /**
     * Each weekday list is null when its key is absent, so callers must check before iterating; a
     * JSON empty array gives an empty list instead.
     */
    private List<Program> friday;

    private String goals;

    private List<Program> monday;

    @SerializedName("programevaluation")
    private String programEvaluation;

    @SerializedName("programpdf")
    private String programPdf;

    /**
     * This field has the same type as the enclosing class, so the JSON can nest reflections inside
     * reflections to whatever depth the server sends.
     */
    @SerializedName("programreflection")
    private List<ProgramEntity> programReflection;

    @SerializedName("programtype")
    private String programType;

    private String reflection;

    private String room;

    private String staff;

    /**
     * The key staffid holds an array, decoded as a list of strings, while staff is a single
     * string.
     */
    @SerializedName("staffid")
    private List<String> staffIds;

    @SerializedName("summary")
    private String summary;

    private List<Program> thursday;

    private String title;

    private List<Program> tuesday;

    private List<Program> wednesday;

    @SerializedName("weekcommencing")
    private String weekCommencing;

    /**
     * Program is static, so it can be created without an enclosing ProgramEntity instance.
     */
    public static final class Program extends BaseEntity {

        @SerializedName("category")
        private String category;

        @SerializedName("categoryid")
        private String categoryId;

        /**
         * completed stays false when its key is missing; its getter is named getCompleted rather
         * than isCompleted.
         */
        private boolean completed;

        private String evaluation;

        @SerializedName("evaluationmediaurl")
        private String evaluationMediaUrl;

        @SerializedName("learningexperience")
        private String learningExperience;

        private String program;

        @SerializedName("programid")
        private String programId;

        public final String getCategory() {
            return this.category;
        }

        public final String getCategoryId() {
            return this.categoryId;
        }

        public final boolean getCompleted() {
            return this.completed;
        }

        public final String getEvaluation() {
            return this.evaluation;
        }

        public final String getEvaluationMediaUrl() {
            return this.evaluationMediaUrl;
        }

        public final String getLearningExperience() {
            return this.learningExperience;
        }

        public final String getProgram() {
            return this.program;
        }

        public final String getProgramId() {
            return this.programId;
        }

        /**
         * setProgram is the only setter on a Program entry; every other entry field stays fixed
         * once decoded.
         */
        public final void setProgram(String program) {
            this.program = program;
        }
    }

    public final List<Program> getFriday() {
        return this.friday;
    }

    public final String getGoals() {
        return this.goals;
    }

    public final List<Program> getMonday() {
        return this.monday;
    }

    public final String getProgramEvaluation() {
        return this.programEvaluation;
    }

    public final String getProgramPdf() {
        return this.programPdf;
    }

    public final List<ProgramEntity> getProgramReflection() {
        return this.programReflection;
    }

    public final String getProgramType() {
        return this.programType;
    }

    public final String getReflection() {
        return this.reflection;
    }

    public final String getRoom() {
        return this.room;
    }

    public final String getStaff() {
        return this.staff;
    }

    public final List<String> getStaffIds() {
        return this.staffIds;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final List<Program> getThursday() {
        return this.thursday;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Program> getTuesday() {
        return this.tuesday;
    }

    public final List<Program> getWednesday() {
        return this.wednesday;
    }

    public final String getWeekCommencing() {
        return this.weekCommencing;
    }

    public final void setProgramEvaluation(String programEvaluation) {
        this.programEvaluation = programEvaluation;
    }

    /**
     * Replaces the whole reflection list with the given reference; nothing checks for null.
     */
    public final void setProgramReflection(List<ProgramEntity> programReflection) {
        this.programReflection = programReflection;
    }

    public final void setReflection(String reflection) {
        this.reflection = reflection;
    }
}

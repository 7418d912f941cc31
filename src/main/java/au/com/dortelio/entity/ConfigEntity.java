/*
 * Carries an app configuration as parsed from JSON by Gson. It holds name, alias, logo and
 * location strings, the app package, the Android app URL and version, a last-updated date, a list
 * of feature entries and a long run of on/off flags. Each field takes its value from the lowercase
 * key in its @SerializedName. The class declares no setters, so once parsed the values are only
 * read, one getter per field. Missing primitive keys leave false or 0 and missing object keys
 * leave null, with two exceptions: facebookUrl, which the constructor presets, and the swap-shop
 * flag, whose getter turns null into true.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigEntity extends BaseEntity {
    /**
     * Final, with no setter. The constructor sets it to an empty string, so a payload without
     * "facebookurl" yields "" rather than null from getFacebookUrl.
     */
    @SerializedName("facebookurl")
    private final String facebookUrl;
    private String alias;
    @SerializedName("androidappurl")
    private String androidAppUrl;
    @SerializedName("androidver")
    private String androidVer;
    /**
     * The JSON key is "package", a reserved word in Java, so the field needs a different name and
     * this mapping links the two.
     */
    @SerializedName("package")
    private String appPackage;
    /**
     * Read from "casualbookingcancellation". As an int it becomes 0 when the key is missing, so a
     * sent 0 can't be told apart from an absent value.
     */
    @SerializedName("casualbookingcancellation")
    private int norroTiaCancellation;
    @SerializedName("dontshowsleep")
    private boolean dontShowsSleep;
    /**
     * Stays null when the payload has no "features" key, so callers must check before iterating.
     * Each element is a FeatureEntity holding a feature name and an sku.
     */
    private List<FeatureEntity> features;
    /**
     * From here on the flags are primitive booleans, so an absent key leaves false and each
     * behaves as off unless the payload sends true. The is-prefixed field names keep their form in
     * the getters; for example, isAboriginalWays() returns isAboriginalWays.
     */
    @SerializedName("aboriginalways")
    private boolean isAboriginalWays;
    @SerializedName("bottlescounter")
    private boolean isBottlesCounter;
    @SerializedName("bottlesfeature")
    private boolean isBottlesFeature;
    @SerializedName("casualbookings")
    private boolean isCasualBookings;
    @SerializedName("ccss")
    private boolean isCcSs;
    @SerializedName("changepin")
    private boolean isChangePin;
    @SerializedName("childrenfullname")
    private boolean isChildrenFullName;
    @SerializedName("commenting")
    private boolean isCommenting;
    @SerializedName("curriculumprogramming")
    private boolean isCurriculumProgramming;
    @SerializedName("disableattendanceverification")
    private boolean isDisableAttendanceVerification;
    @SerializedName("draftpostdefault")
    private boolean isDraftPostDefault;
    @SerializedName("filterrooms")
    private boolean isFilterRooms;
    @SerializedName("hidechilddocs")
    private boolean isHideChildDocs;
    @SerializedName("hidechildgoals")
    private boolean isHideChildGoals;
    @SerializedName("hidechildrencount")
    private boolean isHideChildrenCount;
    @SerializedName("hideimmunisation")
    private boolean isHideIimmunisation;
    @SerializedName("hideinvoices")
    private boolean isHideInvoices;
    @SerializedName("hideparentingnews")
    private boolean isHideParentingNews;
    @SerializedName("hiderosterforparent")
    private boolean isHideRosterForParent;
    @SerializedName("hidesubsidycalculator")
    private boolean isHideSubsidyCalculator;
    @SerializedName("kbccurriculum")
    private boolean isKbcCurriculum;
    @SerializedName("loyaltyprogram")
    private boolean isLoyaltyProgram;
    @SerializedName("mtopoutcomes")
    private boolean isMtopOutcomes;
    @SerializedName("mychildrentimeline")
    private boolean isMyChildrenTimeline;
    /**
     * This key and the next one differ from their field names. When tracing a payload key, search
     * by the annotation value rather than by the field name.
     */
    @SerializedName("nappychanges")
    private boolean isSytalioChanges;
    @SerializedName("nappygrouping")
    private boolean isSytalioGrouping;
    @SerializedName("newsletters")
    private boolean isNewsletters;
    @SerializedName("nonattendance")
    private boolean isNonAttendance;
    @SerializedName("parentcantagchildren")
    private boolean isParentCanTagChildren;
    @SerializedName("parenttagstaff")
    private boolean isParentTagStaff;
    @SerializedName("portions")
    private boolean isPortions;
    @SerializedName("privatepostdefault")
    private boolean isPrivatePostDefault;
    @SerializedName("qldkindergartenoutcomes")
    private boolean isQldKindergartenOutcomes;
    @SerializedName("welterex")
    private boolean isWelteRex;
    @SerializedName("sevenpillars")
    private boolean isSevenPillars;
    @SerializedName("showafternoontea")
    private boolean isShowAfternoonTea;
    @SerializedName("showattendances")
    private boolean isShowAttendances;
    @SerializedName("showbottles")
    private boolean isShowBottles;
    @SerializedName("showbreakfast")
    private boolean isShowBreakfast;
    @SerializedName("showdinner")
    private boolean isShowDinner;
    @SerializedName("showlatesnack")
    private boolean isShowLateSnack;
    @SerializedName("showlunch2")
    private boolean isShowLunch2;
    @SerializedName("showmilk")
    private boolean isShowMilk;
    @SerializedName("showmorningtea")
    private boolean isShowMorningTea;
    @SerializedName("shownotes")
    private boolean isShowNotes;
    @SerializedName("showsleepcheck")
    private boolean isShowSleepCheck;
    @SerializedName("showsunscreen")
    private boolean isShowSunScreen;
    @SerializedName("showwater")
    private boolean isShowWater;
    @SerializedName("sleepcheckbuttons")
    private boolean isSleepCheckButtons;
    @SerializedName("sleeprest2")
    private boolean isSleepRest2;
    @SerializedName("sleeprest3")
    private boolean isSleepRest3;
    @SerializedName("sunscreenfeature")
    private boolean isSunscreenFeature;
    private Boolean isSwapshop;
    @SerializedName("taglearningoutcomes")
    private boolean isTagLearningoutComes;
    @SerializedName("tagnqs")
    private boolean isTagNqs;
    @SerializedName("tagportfolio")
    private boolean isTagPortfolio;
    @SerializedName("waitinglist")
    private boolean isWaitingList;
    @SerializedName("lastupdated")
    private DateEntity lastUpdated;
    private String location;
    private String logo;
    private String name;
    /**
     * Like dontShowsSleep, its getter uses a get prefix rather than the is form used by the other
     * flags.
     */
    @SerializedName("phoenixcups")
    private boolean phoenixCups;

    /**
     * Gson calls a public no-argument constructor when one exists, so each parsed instance starts
     * here. Every field other than facebookUrl keeps its Java default until Gson fills it.
     */
    public ConfigEntity() {
        facebookUrl = "";
    }

    public final String getAlias() {
        return alias;
    }

    public final String getAndroidAppUrl() {
        return androidAppUrl;
    }

    public final String getAndroidVer() {
        return androidVer;
    }

    public final String getAppPackage() {
        return appPackage;
    }

    public final int getNorroTiaCancellation() {
        return norroTiaCancellation;
    }

    public final boolean getDontShowsSleep() {
        return dontShowsSleep;
    }

    public final String getFacebookUrl() {
        return facebookUrl;
    }

    /**
     * Returns the parsed list itself, not a copy, so a caller that modifies it changes this
     * configuration too.
     */
    public final List<FeatureEntity> getFeatures() {
        return features;
    }

    public final DateEntity getLastUpdated() {
        return lastUpdated;
    }

    public final String getLocation() {
        return location;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getName() {
        return name;
    }

    public final boolean getPhoenixCups() {
        return phoenixCups;
    }

    public final boolean isAboriginalWays() {
        return isAboriginalWays;
    }

    public final boolean isBottlesCounter() {
        return isBottlesCounter;
    }

    public final boolean isBottlesFeature() {
        return isBottlesFeature;
    }

    public final boolean isCasualBookings() {
        return isCasualBookings;
    }

    public final boolean isCcSs() {
        return isCcSs;
    }

    public final boolean isChangePin() {
        return isChangePin;
    }

    public final boolean isChildrenFullName() {
        return isChildrenFullName;
    }

    public final boolean isCommenting() {
        return isCommenting;
    }

    public final boolean isCurriculumProgramming() {
        return isCurriculumProgramming;
    }

    public final boolean isDisableAttendanceVerification() {
        return isDisableAttendanceVerification;
    }

    public final boolean isDraftPostDefault() {
        return isDraftPostDefault;
    }

    public final boolean isFilterRooms() {
        return isFilterRooms;
    }

    public final boolean isHideChildDocs() {
        return isHideChildDocs;
    }

    public final boolean isHideChildGoals() {
        return isHideChildGoals;
    }

    public final boolean isHideChildrenCount() {
        return isHideChildrenCount;
    }

    public final boolean isHideIimmunisation() {
        return isHideIimmunisation;
    }

    public final boolean isHideInvoices() {
        return isHideInvoices;
    }

    public final boolean isHideParentingNews() {
        return isHideParentingNews;
    }

    public final boolean isHideRosterForParent() {
        return isHideRosterForParent;
    }

    public final boolean isHideSubsidyCalculator() {
        return isHideSubsidyCalculator;
    }

    public final boolean isKbcCurriculum() {
        return isKbcCurriculum;
    }

    public final boolean isLoyaltyProgram() {
        return isLoyaltyProgram;
    }

    public final boolean isMtopOutcomes() {
        return isMtopOutcomes;
    }

    public final boolean isMyChildrenTimeline() {
        return isMyChildrenTimeline;
    }

    public final boolean isSytalioChanges() {
        return isSytalioChanges;
    }

    public final boolean isSytalioGrouping() {
        return isSytalioGrouping;
    }

    public final boolean isNewsletters() {
        return isNewsletters;
    }

    public final boolean isNonAttendance() {
        return isNonAttendance;
    }

    public final boolean isParentCanTagChildren() {
        return isParentCanTagChildren;
    }

    public final boolean isParentTagStaff() {
        return isParentTagStaff;
    }

    public final boolean isPortions() {
        return isPortions;
    }

    public final boolean isPrivatePostDefault() {
        return isPrivatePostDefault;
    }

    public final boolean isQldKindergartenOutcomes() {
        return isQldKindergartenOutcomes;
    }

    public final boolean isWelteRex() {
        return isWelteRex;
    }

    public final boolean isSevenPillars() {
        return isSevenPillars;
    }

    public final boolean isShowAfternoonTea() {
        return isShowAfternoonTea;
    }

    public final boolean isShowAttendances() {
        return isShowAttendances;
    }

    public final boolean isShowBottles() {
        return isShowBottles;
    }

    public final boolean isShowBreakfast() {
        return isShowBreakfast;
    }

    public final boolean isShowDinner() {
        return isShowDinner;
    }

    public final boolean isShowLateSnack() {
        return isShowLateSnack;
    }

    public final boolean isShowLunch2() {
        return isShowLunch2;
    }

    public final boolean isShowMilk() {
        return isShowMilk;
    }

    public final boolean isShowMorningTea() {
        return isShowMorningTea;
    }

    public final boolean isShowNotes() {
        return isShowNotes;
    }

    public final boolean isShowSleepCheck() {
        return isShowSleepCheck;
    }

    public final boolean isShowSunScreen() {
        return isShowSunScreen;
    }

    public final boolean isShowWater() {
        return isShowWater;
    }

    public final boolean isSleepCheckButtons() {
        return isSleepCheckButtons;
    }

    public final boolean isSleepRest2() {
        return isSleepRest2;
    }

    public final boolean isSleepRest3() {
        return isSleepRest3;
    }

    public final boolean isSunscreenFeature() {
        return isSunscreenFeature;
    }

    /**
     * Never returns null: a null field yields true, so an absent key counts as on, unlike every
     * other flag here. For example, no key gives null and returns true, while "false" returns
     * false. The conditional unboxes the field and the result is boxed again.
     */
    public final Boolean isSwapshop() {
        return isSwapshop == null ? true : isSwapshop;
    }

    public final boolean isTagLearningoutComes() {
        return isTagLearningoutComes;
    }

    public final boolean isTagNqs() {
        return isTagNqs;
    }

    public final boolean isTagPortfolio() {
        return isTagPortfolio;
    }

    public final boolean isWaitingList() {
        return isWaitingList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ConfigEntity. It pairs a
     * feature string with an sku string and, like its outer class, has only getters.
     */
    public final class FeatureEntity extends BaseEntity {
        private String feature;
        private String sku;

        public final String getFeature() {
            return feature;
        }

        public final String getSku() {
            return sku;
        }
    }
}

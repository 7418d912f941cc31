/*
 * Caches a centre's configuration from the server in app preferences and answers feature questions
 * from that cache. loadConfig can first wipe the cached flags through saveConfigToPrefs(null). It
 * then requests the config for the stored centre id and, when the reply is not empty, writes its
 * first entry back through saveConfigToPrefs(entity) before running the caller's callback. The
 * static readers only read AppPrefs keys, so they return their false default until a save has run,
 * and they report every flag off between a forced reset and the reply. The writer and the readers
 * share literal key strings, so a renamed key must change in both places.
 */
package app.auth;

import app.api.ApiService;
import app.network.BaseCallback;
import app.network.DataApiClient;
import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

/**
 * Holds no state of its own; every value it reads or writes lives in AppPrefs under string keys.
 */
public final class ConfigPrefs {

	/**
	 * Each boolean reader below returns false when its key has never been written. Before any
	 * save, and after a forced reset with no reply yet, these features all read as off.
	 */
	public static final boolean isCurriculumProgramEnabled() {
		return AppPrefs.getBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false);
	}

	public static final boolean isMilkShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false);
	}

	public static final boolean isLateSnackShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
	}

	public static final boolean isWaterShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false);
	}

	public static final boolean isLunch2Shown() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false);
	}

	public static final boolean isBreakfastShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false);
	}

	public static final boolean isMorningTeaShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false);
	}

	/**
	 * Filled from entity.isShowBottles(), while isBottleFeatureEnabled reads a separate key filled
	 * from isBottlesFeature(), so the two can disagree.
	 */
	public static final boolean isBottleOnDailyInfoShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false);
	}

	public static final boolean isBottleFeatureEnabled() {
		return AppPrefs.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
	}

	/**
	 * The stored value comes from entity.isNewsletters() in saveConfigToPrefs, not from a getter
	 * of matching name.
	 */
	public static final boolean isDailyDiaryEnabled() {
		return AppPrefs.getBoolean("PREF_CONFIG_DAILY_DIARY", false);
	}

	public static final boolean isLoyaltyProgramEnabled() {
		return AppPrefs.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
	}

	public static final boolean isAfternoonTeaShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
	}

	public static final boolean isDinnerShown() {
		return AppPrefs.getBoolean("PREF_CONFIG_SHOW_DINNER", false);
	}

	/**
	 * Exact, case-sensitive match on the stored package string. The empty default and a value such
	 * as "premium" both give false. "Premium Plus" does not equal "Premium", so this check and
	 * isPremiumPackage never both return true.
	 */
	public static final boolean isPremiumPlusPackage() {
		return AppPrefs.getString("PREF_CONFIG_APP_PACKAGE", "").equals("Premium Plus");
	}

	public static final boolean isPremiumPackage() {
		return AppPrefs.getString("PREF_CONFIG_APP_PACKAGE", "").equals("Premium");
	}

	// Premium packages always have excursions; otherwise the feature flag decides
	public static final boolean isExcursionEnabled() {
		// Example: package "Premium Plus" with the excursion flag false gives true through the
		// second check. An empty package string falls through to the flag alone.
		return ConfigPrefs.isPremiumPackage() || ConfigPrefs.isPremiumPlusPackage()
			|| AppPrefs.getBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
	}

	// Premium packages always have the form builder; otherwise the feature flag decides
	public static final boolean isFormBuilderEnabled() {
		// Same rule as isExcursionEnabled. A "formbuilder" sku only matters when the package is
		// neither premium string.
		return ConfigPrefs.isPremiumPackage() || ConfigPrefs.isPremiumPlusPackage()
			|| AppPrefs.getBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
	}

	/**
	 * Works in two modes. A null entity resets cached flags to their defaults, and a non-null
	 * entity overwrites them from server values. Every write goes through the AppPrefs singleton
	 * taken once at the top.
	 */
	public static final void saveConfigToPrefs(ConfigEntity entity) {
		final AppPrefs instance = AppPrefs.INSTANCE;

		// The reset leaves pref_centre_id and the other centre identity keys untouched, which
		// loadConfig relies on, because it reads the id right after calling this with null.
		if (entity == null) {
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false);
			instance.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false);
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false);
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false);
			instance.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false);
			instance.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false);
			instance.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false);
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false);
			instance.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
			instance.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false);
			instance.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false);
			instance.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false);
			instance.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", false);
			instance.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
			instance.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false);
			instance.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false);
			instance.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false);
			instance.putBoolean("PREF_CONFIG_DAILY_DIARY", false);
			instance.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false);
			instance.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", false);
			instance.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", false);
			instance.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false);
			instance.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", false);
			instance.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", false);
			instance.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", false);
			instance.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
			instance.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false);
			instance.putBoolean("PREF_CONFIG_SEVEN_PILLARS", false);
			instance.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
			instance.putBoolean("PREF_CONFIG_MTOP_OUTCOME", false);
			instance.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false);

			// App version and URL are cleared to empty strings rather than removed, so getString
			// returns "" instead of its own default.
			instance.putString("PREF_CONFIG_APP_VER", "");
			instance.putString("PREF_CONFIG_APP_URL", "");
			instance.putBoolean("PREF_CONFIG_COMMENTING", false);
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false);
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false);
			instance.putBoolean("PREF_CONFIG_SHOW_DINNER", false);
			instance.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", false);
			instance.putBoolean("PREF_CONFIG_CC_SS", false);
			instance.putBoolean("PREF_CONFIG_HIDE_BELVELIX", false);
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", false);
			instance.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", false);
			instance.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", false);
			instance.putBoolean("PREF_CONFIG_HIDE_INVOICES", false);
			instance.putBoolean("PREF_CONFIG_SWAPSHOP", false);
			instance.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false);
			// The only integer key. It resets to 24, not 0, so code reading it after a reset sees
			// 24.
			instance.putInt("PREF_CONFIG_CASUAL_BOOKING_CANCELLATION", 24);
			instance.putBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", false);
			instance.putString("PREF_CONFIG_CENTRE_FACEBOOK_URL", "");
			instance.putBoolean("PREF_CONFIG_PHOENIX_CUP", false);
			instance.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);

			instance.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
			instance.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
			instance.putBoolean("PREF_CONFIG_RE_ENROLMENT", false);
			instance.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
			instance.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);
			instance.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_BOARD", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);

			// The two check-in flags are cleared only when pin mode is off. Example: with pin mode
			// on and strict check-in previously true, strict check-in stays true until a non-null
			// entity is saved.
			if (!instance.getBoolean("pref_is_pin_mode_enabled", false)) {
				instance.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
				instance.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
			}
		} else {
			// A null name, alias or location becomes "", so later reads get an empty string. The
			// id is written exactly as returned.
			instance.putString("pref_centre_name", entity.getName() == null ? "" : entity.getName());
			instance.putString("pref_centre_id", entity.getId());
			instance.putString("pref_centre_alias", entity.getAlias() == null ? "" : entity.getAlias());
			instance.putString("pref_centre_location", entity.getLocation() == null ? "" : entity.getLocation());

			// Each server flag maps onto one key. Several key names differ from their getters, for
			// example PREF_CONFIG_DAILY_DIARY from isNewsletters and PREF_CONFIG_RE_ENROLMENT from
			// isWelteRex, so search by key when tracing a feature.
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", entity.isTagNqs());
			instance.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", entity.isKbcCurriculum());
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", entity.isTagPortfolio());
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", entity.isAboriginalWays());
			instance.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", entity.isParentCanTagChildren());
			instance.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", entity.isPrivatePostDefault());
			instance.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", entity.isCurriculumProgramming());
			instance.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", entity.isTagLearningoutComes());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", entity.isShowMilk());
			instance.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", entity.isShowLateSnack());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", entity.isShowWater());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", entity.isShowLunch2());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", entity.isPortions());
			instance.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", entity.isShowNotes());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", entity.isShowBreakfast());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", entity.isShowMorningTea());
			instance.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", entity.isShowSunScreen());
			instance.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", entity.isShowBottles());
			instance.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", entity.isBottlesCounter());
			instance.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", entity.isSleepCheckButtons());
			instance.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", entity.isBottlesFeature());
			instance.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", entity.isSunscreenFeature());
			instance.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", entity.isShowAttendances());
			instance.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", entity.isShowSleepCheck());
			instance.putBoolean("PREF_CONFIG_DAILY_DIARY", entity.isNewsletters());
			instance.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", entity.isChangePin());
			instance.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", entity.isSytalioGrouping());
			instance.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", entity.isNonAttendance());
			instance.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", entity.isChildrenFullName());
			instance.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", entity.isFilterRooms());
			instance.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", entity.isDraftPostDefault());
			instance.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", entity.isCasualBookings());
			instance.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", entity.isLoyaltyProgram());
			instance.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", entity.isSytalioChanges());
			instance.putBoolean("PREF_CONFIG_SEVEN_PILLARS", entity.isSevenPillars());
			instance.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", entity.isShowAfternoonTea());
			instance.putBoolean("PREF_CONFIG_MTOP_OUTCOME", entity.isMtopOutcomes());
			instance.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", entity.isQldKindergartenOutcomes());
			// These strings are stored as returned, with no null-to-empty conversion like the one
			// used for the centre fields.
			instance.putString("PREF_CONFIG_APP_VER", entity.getAndroidVer());
			instance.putString("PREF_CONFIG_APP_URL", entity.getAndroidAppUrl());
			instance.putBoolean("PREF_CONFIG_COMMENTING", entity.isCommenting());
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", entity.isHideChildGoals());
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", entity.isHideChildDocs());
			instance.putBoolean("PREF_CONFIG_SHOW_DINNER", entity.isShowDinner());
			instance.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", entity.isHideRosterForParent());
			// isPremiumPackage and isPremiumPlusPackage compare against exactly this string, so
			// its spelling and case decide the two premium checks.
			instance.putString("PREF_CONFIG_APP_PACKAGE", entity.getAppPackage());
			instance.putBoolean("PREF_CONFIG_RE_ENROLMENT", entity.isWelteRex());
			instance.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", entity.isParentTagStaff());
			instance.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", entity.isMyChildrenTimeline());
			instance.putBoolean("PREF_CONFIG_CC_SS", entity.isCcSs());
			instance.putBoolean("PREF_CONFIG_HIDE_BELVELIX", entity.isHideIimmunisation());
			instance.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", entity.isHideChildrenCount());
			instance.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", entity.isHideParentingNews());
			instance.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", entity.isHideSubsidyCalculator());
			instance.putBoolean("PREF_CONFIG_HIDE_INVOICES", entity.isHideInvoices());
			instance.putBoolean("PREF_CONFIG_SWAPSHOP", entity.isSwapshop());
			instance.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", entity.isDisableAttendanceVerification());
			// Overwrites the 24 written by the null branch with the server's integer value.
			instance.putInt("PREF_CONFIG_CASUAL_BOOKING_CANCELLATION", entity.getNorroTiaCancellation());
			instance.putBoolean("PREF_CONFIG_DONT_SHOW_SLEEP", entity.getDontShowsSleep());
			instance.putString("PREF_CONFIG_CENTRE_FACEBOOK_URL", entity.getFacebookUrl());
			instance.putBoolean("PREF_CONFIG_PHOENIX_CUP", entity.getPhoenixCups());

			// The logo value and the PREF_CONFIG_FEATURE_MAIN_LOGO flag are separate keys. The
			// value comes from getLogo, while the flag turns on only from a "logo" sku in the
			// feature list below.
			final String logo = entity.getLogo();
			instance.putString("PREF_CONFIG_FEATURE_LOGO", logo);

			// Purchased features are reset here and switched on below from the feature list
			instance.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
			instance.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
			// Unlike in the null branch, these two check-in flags are cleared whatever the pin
			// mode is. The feature list can set them again.
			instance.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
			instance.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
			instance.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);

			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);

			instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_BOARD", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);
			instance.putBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", false);

			// Every purchased flag is false at this point, so the loop only switches flags on. A
			// feature missing from the list stays off, and a null list leaves all of them off.
			final List<ConfigEntity.FeatureEntity> features = entity.getFeatures();
			if (features != null) {
				for (ConfigEntity.FeatureEntity item : features) {
					final String sku = item.getSku();
					// A null sku is skipped because a switch on a null String throws
					// NullPointerException.
					if (sku != null) {
						// An unknown sku matches no case and is ignored. A repeated sku sets the
						// same key true again, so order and duplicates do not change the outcome.
						// Example: ["draft", "mtop", "draft"] leaves only DRAFT_POST and MTOP true
						// among these keys.
						switch (sku) {
							case "incidentreport":
								instance.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", true);
								break;
							case "adsoff":
								instance.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", true);
								break;
							case "dalvelix":
								instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", true);
								break;
							case "medicationreport":
								instance.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", true);
								break;
							case "draft":
								instance.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", true);
								break;
							case "casualbookings":
								instance.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", true);
								break;
							case "logo":
								instance.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", true);
								break;
							case "handover":
								instance.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", true);
								break;
							case "phonenocentrecheckin":
								instance.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", true);
								break;
							case "rostering":
								instance.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", true);
								break;
							case "eventsrsvp":
								instance.putBoolean("PREF_CONFIG_EVENTS_RSVP", true);
								break;
							case "strictcentrecheckin":
								instance.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", true);
								break;
							case "staffdocuments":
								instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", true);
								break;
							case "devmilestones":
								instance.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", true);
								break;
							case "theorists":
								instance.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", true);
								break;
							case "principlespractice":
								instance.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", true);
								break;
							case "mtop":
								instance.putBoolean("PREF_CONFIG_FEATURE_MTOP", true);
								break;
							case "kindyoutcomes":
								instance.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", true);
								break;
							case "gallery20":
								instance.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", true);
								break;
							case "customtags":
								instance.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", true);
								break;
							case "stafftimesheets":
								instance.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", true);
								break;
							case "privatenotes":
								instance.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", true);
								break;
							case "excursionforms":
								instance.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", true);
								break;
							case "elterex":
								instance.putBoolean("PREF_CONFIG_FEATURE_HAZARD", true);
								break;
							case "staffmeetings":
								instance.putBoolean("PREF_CONFIG_FEATURE_MEETING", true);
								break;
							case "visitorsphoto":
								instance.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", true);
								break;
							case "formbuilder":
								instance.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", true);
								break;
							case "boards":
								instance.putBoolean("PREF_CONFIG_FEATURE_BOARD", true);
								break;
							case "branotor":
								instance.putBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", true);
								break;
							case "devicesigninout":
								instance.putBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN", true);
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * @param onDone NULL: if do nothing on done
	 */
	public static final void loadConfig(final BaseActivity c, boolean showProgress, boolean forceLoadConfig, final DoneCallback onDone) {
		// The dialog is shown before either branch, so the non-forced branch closes it again
		// straight away.
		if (showProgress) c.showProgressDialog();
		// Without forceLoadConfig, no request is made and onDone runs synchronously on the cached
		// values, whatever they are.
		if (!forceLoadConfig) {
			if (showProgress) c.dismissProgressDialog();
			if (onDone != null) onDone.run();
		} else {
			// The reset happens before the request. Until the reply arrives, and for good if it
			// never succeeds, the readers report the cleared defaults.
			saveConfigToPrefs(null);

			// A new client is built on each call. enqueue is asynchronous, so loadConfig returns
			// before any config is saved and the callbacks below run later.
			final ApiService API = new DataApiClient().dataApi;
			// The id comes from preferences kept by the reset above. With no centre stored, the
			// request is sent with an empty string.
			API.getCentreConfig(AppPrefs.getString("pref_centre_id", "")).enqueue(new BaseCallback() {
				@Override
				public void onResponse(Call call, Response response) {
					// Unchecked cast of the body to a list. Only its first entry is used and any
					// further entries are ignored.
					final List<ConfigEntity> body = (List<ConfigEntity>) response.body();
					final ConfigEntity entity = (body != null && !body.isEmpty()) ? body.get(0) : null;

					// A null or empty body counts as a failed load. The dialog closes, an alert
					// appears with a logout listener, and onDone is not run.
					if (entity == null) {
						c.dismissProgressDialog();
						UiUtils.INSTANCE.showAlertDialog(
							c,
							c.getString(R.string.app_name),
							c.getString(R.string.msg_config_load_fails),
							c.getString(R.string.ok),
							"",
							new BaseActivityLogoutListener(c),
							null,
							false);
					} else {
						// Saved before the dialog closes and before onDone, so the callback
						// already reads the new values.
						saveConfigToPrefs(entity);
						c.dismissProgressDialog();
						if (onDone != null) onDone.run();
					}
				}

				@Override
				public void onFailure(Call call, Throwable t) {
					// Delegates to BaseCallback first, then shows the same message as the
					// empty-body case but with an exit listener instead of logout. onDone is not
					// run on this path either.
					super.onFailure(call, t);

					UiUtils.INSTANCE.showAlertDialog(
						c,
						c.getString(R.string.app_name),
						c.getString(R.string.msg_config_load_fails),
						c.getString(R.string.ok),
						"",
						new BaseActivityExitListener(c),
						null,
						false);
				}
			});
		}
	}

	/**
	 * Single-method callback that runs after a successful forced load, or at once when no load is
	 * forced. loadConfig accepts null for it.
	 */
	public interface DoneCallback {void run();}
}

package app.auth;

/**
 * The timeline's header row (responsible person on duty and the UV alert, item_home_rp): shown to staff,
 * who see the same details on their task list.
 */
public final class FeatureConfig {

    private FeatureConfig() {
    }

    /** Load the responsible person and the weather for the header. */
    public static boolean isEnabled() {
        String userType = AppPrefs.getString("pref_user_type", "");
        return !userType.isEmpty() && !userType.equalsIgnoreCase("parent");
    }

    /** The first timeline row is the header. */
    public static boolean isHeaderEnabled() {
        return isEnabled();
    }
}

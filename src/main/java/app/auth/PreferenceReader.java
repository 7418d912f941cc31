/*
 * Static getters for the signed-in user's profile and session values kept in AppPrefs. Each goes
 * through readString, so a missing key or unset preferences yields an empty string rather than
 * null. The username falls back to the full name, and the password is kept Base64-encoded and
 * decoded on read.
 */
package app.auth;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class PreferenceReader {

    // returns the stored string, or "" when preferences are unavailable or the key is missing
    private static String readString(final String key) {
        String value = "";
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString(key, "");
            if (string != null) {
                value = string;
            }
        }
        return value;
    }

    public static final String getSurname(
    ) {
        String surname = readString("pref_surname");

        return surname;
    }

    public static final String getFirstName(
    ) {
        String firstName = readString("pref_first_name");

        return firstName;
    }

    public static final String getFullName(
    ) {
        // First name, a space, then surname: first name X and surname Y give "X Y"; with neither
        // saved the result is a single space.
        final StringBuilder sb = new StringBuilder();
        sb.append(getFirstName());
        sb.append(" ");
        sb.append(getSurname());
        return sb.toString();
    }

    public static final String getUsername(
    ) {
        String username = readString("pref_username");

        // getFullName always contains at least the separating space, so a user without a saved
        // username still gets a non-empty value.
        if (username.isEmpty()) {
            username = getFullName();
        }

        return username;
    }

    public static final String getEmail(
    ) {
        String email = readString("pref_email");
        return email;
    }

    public static final String getPassword(
    ) {
        String password = readString("pref_password_1");

        byte[] data = password.getBytes(StandardCharsets.UTF_8);
        // Base64.DEFAULT accepts padded text with line breaks; stored text that is not valid
        // Base64 makes decode throw IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    public static final String getUserToken(
    ) {
        String userToken = readString("pref_user_tkn");

        return userToken;
    }

    public static final String getCentreId(
    ) {
        String centreId = readString("pref_centre_id");

        return centreId;
    }

    public static final String getCentreName(
    ) {
        String centreName = readString("pref_centre_name");

        return centreName;
    }

    public static final String getUserId(
    ) {
        String userId = readString("pref_user_id");

        return userId;
    }

    public static final String getUserType(
    ) {
        String type = readString("pref_user_type");

        return type;
    }
}

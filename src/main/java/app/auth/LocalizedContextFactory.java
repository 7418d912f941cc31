/*
 * Builds a Context whose resources use the language the user picked. getLocalizedContext reads the
 * saved choice from AppPrefs and hands it to createLocalizedContext. That method saves the choice
 * again and maps it to a language code by matching it against the display names in the string
 * resources. It then sets the JVM default locale and returns a context built from the updated
 * configuration.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import au.com.dortelio.kindalin.R;

import java.util.Locale;

public final class LocalizedContextFactory {

    public final Context getLocalizedContext(final Context context) {
        String language = "";
        final SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            final String string = preferences.getString("pref_setting_language", "");
            if (string != null) {
                language = string;
            }
        }
        return createLocalizedContext(
            context,
            language
        );
    }

    public final Context createLocalizedContext(
        final Context context,
        final String language
    ) {
        // The choice is saved before mapping, so the stored value is the display name as passed
        // in, not the two-letter code.
        AppPrefs.putString(
            "pref_setting_language",
            language
        );

        String lang;
        if (language.equals(context.getString(R.string.language_zh))) {
            lang = "zh";
        } else if (language.equals(context.getString(R.string.language_pt))) {
            lang = "pt";
        } else if (language.equals(context.getString(R.string.language_vi))) {
            lang = "vi";
        } else if (language.equals(context.getString(R.string.language_hi_in))) {
            lang = "hi";
        } else if (language.equals(context.getString(R.string.language_ar))) {
            lang = "ar";
        } else {
            // Any value matching none of the five resource names falls back to English.
            lang = "en";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources()
                                                 .getConfiguration();
            configuration.setLocale(locale);
            // Layout direction follows the locale, so ar gives right-to-left layouts.
            configuration.setLayoutDirection(locale);

            return context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources()
                                                 .getConfiguration();
            // Below Android N the public locale field is set directly in place of setLocale.
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);

            return context.createConfigurationContext(configuration);
        }
    }
}

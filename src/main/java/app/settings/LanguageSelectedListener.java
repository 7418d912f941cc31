/*
 * Reacts to a choice in the language spinner by comparing it, ignoring case, with the fragment's
 * current language. When they differ and the current language is not empty, it stores the new
 * language on the fragment, builds a localized context for it and reopens the main screen. An
 * unset current language throws instead of being treated as empty.
 */
package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.auth.LocalizedContextFactory;
import app.auth.Navigator;
import app.resources.ViewIds;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingFragment fragment;

    public LanguageSelectedListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean isEmpty;
        View view2 = this.fragment.getView();
        String lang = ((Spinner) (view2 == null ? null : view2.findViewById(ViewIds.setting_spn_language))).getSelectedItem().toString();
        SettingFragment settingFragment = this.fragment;
        String savedLang = settingFragment.mCurrentLang;
        if (savedLang == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentLang");
            throw null;
        } else if (!StringsKt.equals(lang, savedLang, true)) {
            SettingFragment settingFragment2 = this.fragment;
            String currentLang = settingFragment2.mCurrentLang;
            if (currentLang != null) {
                // An empty current language skips the switch entirely, so a non-empty value has to
                // be in place before a selection can take effect.
                if (currentLang.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    // The field is updated before the relaunch, so a repeated callback for the
                    // same item counts as no change.
                    settingFragment2.mCurrentLang = lang;
                    new LocalizedContextFactory().createLocalizedContext(settingFragment2.getBaseActivity(), lang);
                    // The main screen is reopened only after the localized context has been built
                    // for the new language.
                    Navigator.Launcher.openMainScreen(this.fragment.getBaseActivity(), false, 1, "", true);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentLang");
            throw null;
        }
    }

    /**
     * Having no selection leaves the current language unchanged.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

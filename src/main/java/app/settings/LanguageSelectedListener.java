package app.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.auth.LocalizedContextFactory;
import app.auth.Navigator;
import app.resources.ViewIds;
import n.o.c.h_2;
import n.s.f_2;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingFragment fragment;

    public LanguageSelectedListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean isEmpty;
        View view2 = this.fragment.V;
        String lang = ((Spinner) (view2 == null ? null : view2.findViewById(ViewIds.setting_spn_language))).getSelectedItem().toString();
        SettingFragment settingFragment = this.fragment;
        String savedLang = settingFragment.currentLang;
        if (savedLang == null) {
            h_2.m("mCurrentLang");
            throw null;
        } else if (!f_2.d(lang, savedLang, true)) {
            SettingFragment settingFragment2 = this.fragment;
            String currentLang = settingFragment2.currentLang;
            if (currentLang != null) {
                if (currentLang.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    settingFragment2.currentLang = lang;
                    new LocalizedContextFactory().setLanguage(settingFragment2.getBaseActivity(), lang);
                    Navigator.Launcher.openMainActivity$default(Navigator.instance, this.fragment.getBaseActivity(), false, 1, null, false, 24);
                    return;
                }
                return;
            }
            h_2.m("mCurrentLang");
            throw null;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Builds and shows the child detail overflow menu when the more button is tapped, but only if the
 * fragment has a child loaded. It inflates the full menu, then removes items based on the stored
 * user type, the app package and config flags read from AppPrefs.preferences. Parents, or users
 * with an unset type, get one set of removals and other users get another. After that, shared
 * checks apply to everyone. When the preferences object is null, every flag counts as false and
 * the package as empty.
 */
package app.childdetail;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;

import app.resources.ViewIds;
import app.auth.AppPrefs;

import kotlin.text.StringsKt;

public final class ChildMoreMenuClickListener implements View.OnClickListener {
    public final ChildDetailFragment fragment;

    public ChildMoreMenuClickListener(ChildDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ChildDetailFragment parentContactList = fragment;
        // Without a loaded child the click is ignored and no menu appears.
        if (parentContactList.child != null) {
            // The root view is needed to find the more icon that the popup anchors to.
            View rootView = parentContactList.getView();
            // 8388613 = Gravity.END
            PopupMenu options = new PopupMenu(parentContactList.getBaseActivity(),
                    rootView == null ? null : rootView.findViewById(ViewIds.child_detail_imv_more), 8388613);
            // Item clicks go to ChildMenuItemClickListener, which is bound to the same fragment.
            options.setOnMenuItemClickListener(new ChildMenuItemClickListener(parentContactList));
            options.inflate(R.menu.child_detail);

            SharedPreferences preferences = AppPrefs.preferences;
            String userType;
            // A null preferences object or a null stored value falls back to empty, and the next
            // check treats empty as a parent.
            if (preferences == null || (userType = preferences.getString("pref_user_type", "")) == null) {
                userType = "";
            }

            // Parents, or an unset user type
            if (userType.length() == 0 || StringsKt.equals(userType, "parent", true)) {
                preferences = AppPrefs.preferences;
                boolean signCwaEnabled = preferences != null && preferences.getBoolean("PREF_CONFIG_CC_SS", false);
                if (!signCwaEnabled) {
                    options.getMenu().removeItem(R.id.item_menu_sign_cwa);
                }
                // Parents never see the note, create-report or private-note items, whatever the
                // flags say.
                options.getMenu().removeItem(R.id.child_detail_more_note);
                options.getMenu().removeItem(R.id.child_detail_more_create_report);
                options.getMenu().removeItem(R.id.child_detail_more_note_private);

                preferences = AppPrefs.preferences;
                boolean medicationEnabled = preferences != null && preferences.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
                if (!medicationEnabled) {
                    options.getMenu().removeItem(R.id.item_menu_on_going_medication);
                }

                preferences = AppPrefs.preferences;
                boolean hideBelvelix = preferences != null && preferences.getBoolean("PREF_CONFIG_HIDE_BELVELIX", false);
                // This flag hides the item when true, unlike the enable flags above, which remove
                // items when false.
                if (hideBelvelix) {
                    options.getMenu().removeItem(R.id.item_menu_belvelix);
                }
            } else {
                // Non-parent users lose these three items regardless of config.
                options.getMenu().removeItem(R.id.item_menu_sign_cwa);
                options.getMenu().removeItem(R.id.item_menu_belvelix);
                options.getMenu().removeItem(R.id.item_menu_on_going_medication);

                preferences = AppPrefs.preferences;
                String appPackage;
                if (preferences == null || (appPackage = preferences.getString("PREF_CONFIG_APP_PACKAGE", "")) == null) {
                    appPackage = "";
                }
                boolean privateNoteEnabled;
                // The package must match "Premium" or "Premium Plus" exactly, including case, to
                // keep the private note without checking its flag. Any other package, including an
                // empty one, depends on PREF_CONFIG_FEATURE_PRIVATE_NOTE.
                if (!appPackage.equals("Premium")) {
                    preferences = AppPrefs.preferences;
                    if (preferences == null || (appPackage = preferences.getString("PREF_CONFIG_APP_PACKAGE", "")) == null) {
                        appPackage = "";
                    }
                    if (!appPackage.equals("Premium Plus")) {
                        preferences = AppPrefs.preferences;
                        privateNoteEnabled = preferences != null && preferences.getBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
                    } else {
                        privateNoteEnabled = true;
                    }
                } else {
                    privateNoteEnabled = true;
                }
                if (!privateNoteEnabled) {
                    options.getMenu().removeItem(R.id.child_detail_more_note_private);
                }
            }

            // The same package rule applies to every user for the developmental summary item.
            preferences = AppPrefs.preferences;
            String appPackage;
            if (preferences == null || (appPackage = preferences.getString("PREF_CONFIG_APP_PACKAGE", "")) == null) {
                appPackage = "";
            }
            boolean devSummaryEnabled;
            if (!appPackage.equals("Premium")) {
                preferences = AppPrefs.preferences;
                if (preferences == null || (appPackage = preferences.getString("PREF_CONFIG_APP_PACKAGE", "")) == null) {
                    appPackage = "";
                }
                if (!appPackage.equals("Premium Plus")) {
                    preferences = AppPrefs.preferences;
                    devSummaryEnabled = preferences != null && preferences.getBoolean("PREF_CONFIG_FEATURE_DEVELOPMENTAL_SUMMARY", false);
                } else {
                    devSummaryEnabled = true;
                }
            } else {
                devSummaryEnabled = true;
            }
            if (!devSummaryEnabled) {
                options.getMenu().removeItem(R.id.child_detail_more_dev_sum);
            }

            preferences = AppPrefs.preferences;
            // This one flag controls both item3 and the create-report item. For parents the
            // create-report item is already gone, and removing an id that is not present leaves
            // the menu unchanged.
            boolean incidentReportEnabled = preferences != null && preferences.getBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
            if (!incidentReportEnabled) {
                options.getMenu().removeItem(R.id.item3);
                options.getMenu().removeItem(R.id.child_detail_more_create_report);
            }

            preferences = AppPrefs.preferences;
            // This is the same medication flag read earlier for parents, so when it is off,
            // parents lose three medication items in total.
            boolean medical = preferences != null && preferences.getBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
            if (!medical) {
                options.getMenu().removeItem(R.id.item_menu_child_create_medical);
                options.getMenu().removeItem(R.id.item_menu_child_medical);
            }

            preferences = AppPrefs.preferences;
            boolean hideGoals = preferences != null && preferences.getBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false);
            // Goals and docs use hide flags, where true removes the item.
            if (hideGoals) {
                options.getMenu().removeItem(R.id.item_menu_child_goals);
            }

            preferences = AppPrefs.preferences;
            boolean hideDocs = preferences != null && preferences.getBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false);
            if (hideDocs) {
                options.getMenu().removeItem(R.id.item_menu_child_docs);
            }
            // The menu is shown only after every removal, so the user never sees the full menu.
            options.show();
        }
    }
}

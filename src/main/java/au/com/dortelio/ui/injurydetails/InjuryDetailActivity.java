/*
 * Shows one injury report received through the launching intent, placing an InjuryDetailFragment
 * in the container and setting up the toolbar around it. initData reads the entity and calls
 * setupDetail. setupDetail builds the fragment from the entity field, then uses the shared
 * AppPrefs preferences to decide whether the edit button is shown and whether the presenter is
 * asked to view the report. When an edit returns an updated entity, onActivityResult swaps it in
 * and runs setupDetail again. Leaving, by back press or through the presenter, opens the main
 * screen instead of just finishing when the screen came from a push.
 */
package au.com.dortelio.ui.injurydetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.Navigator;
import app.injury.detail.EditInjuryListener;
import app.injury.detail.InjuryDetailFragment;
import app.injury.detail.InjuryDetailPresenter;
import app.injury.detail.InjuryDetailView;

public final class InjuryDetailActivity extends BaseViewModelActivity<InjuryDetailView, InjuryDetailPresenter>
        implements InjuryDetailView {

    public static final int DEFAULT_VALUE = 0;

    public InjuryEntity injuryEntity;

    @Override
    public int getLayoutResId() {
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so the keyboard does
        // not cover the content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return R.layout.activity_injury_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // With no report there is nothing to show, so the activity closes and returns before any
        // toolbar or fragment setup; setupDetail is therefore first reached only with a non-null
        // entity.
        injuryEntity = (InjuryEntity) getIntent().getSerializableExtra("intent_injury_detail");
        if (injuryEntity == null) {
            finish();
            return;
        }
        // The filter button carries the edit icon and EditInjuryListener; its final visibility is
        // decided later in setupDetail.
        findViewById(ViewIds.toolbar_btn_filter).setVisibility(View.GONE);
        findViewById(ViewIds.toolbar_btn_right).setVisibility(View.VISIBLE);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.injury_reports);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_edit);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        findViewById(ViewIds.toolbar_btn_filter).setOnClickListener(new EditInjuryListener(this));
        setupDetail();
    }

    public void setupDetail() {
        InjuryDetailFragment injuryDetailFragment = new InjuryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_INJURY_REPORT", injuryEntity);
        injuryDetailFragment.setArguments(bundle);
        // replace, rather than add, means a second call after an edit swaps out the previous
        // fragment instead of stacking another one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.injury_detail_container, injuryDetailFragment)
                .commit();
        SharedPreferences staffPreferences = AppPrefs.preferences;
        String staffType;
        // A missing preferences object and a null stored value both fall back to an empty staff
        // type, so the equals check below cannot throw.
        if (staffPreferences == null || (staffType = staffPreferences.getString("pref_staff_type", "")) == null) {
            staffType = "";
        }
        String parentSignature = injuryEntity != null ? injuryEntity.getParentSignature() : null;
        int filterVisibility;
        // Editing is offered only while the report has no parent signature. An empty signature
        // with staff type "admin" shows the button, while any non-empty signature hides it
        // whatever the staff type.
        if (parentSignature == null || parentSignature.length() == 0) {
            if (staffType.equals("admin")) {
                filterVisibility = View.VISIBLE;
            } else {
                SharedPreferences userPreferences = AppPrefs.preferences;
                String userId;
                if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
                    userId = "";
                }
                // Non-admin staff see the button only for their own reports. User id "42" with
                // staff id "42" shows it, while a missing user id compares "" with the staff id
                // and hides it unless that id is also empty.
                filterVisibility = userId.equals(injuryEntity != null ? injuryEntity.getStaffId() : null)
                        ? View.VISIBLE : View.GONE;
            }
        } else {
            filterVisibility = View.GONE;
        }
        findViewById(ViewIds.toolbar_btn_filter).setVisibility(filterVisibility);
        String userType = "";
        SharedPreferences typePreferences = AppPrefs.preferences;
        if (typePreferences != null) {
            String storedUserType = typePreferences.getString("pref_user_type", "");
            if (storedUserType != null) {
                userType = storedUserType;
            }
        }
        // An empty or "parent" user type, in any letter case such as "Parent", triggers
        // viewInjuryDetail with the report id; other types such as "staff" skip the call.
        if (userType.length() == 0 || userType.equalsIgnoreCase("parent")) {
            getViewModel().viewInjuryDetail(injuryEntity != null ? injuryEntity.getId() : null);
        }
    }

    @Override
    public void showResult(boolean b, boolean b1) {

    }

    @Override
    public void hideKeyboardAndFinish() {
        if (getIntent().getBooleanExtra("intent_open_from_push", false)) {
            // every argument after the context takes its default value
            Navigator.Launcher.openMainScreen(this);
        } else {
            finish();
        }
    }

    @Override
    public void openTeldaDex() {
        // The action goes to the fragment currently in the container, and only when it is an
        // InjuryDetailFragment, whose submitReport does the work.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.injury_detail_container);
        if (fragment instanceof InjuryDetailFragment) {
            ((InjuryDetailFragment) fragment).submitReport();
        }
    }

    @Override
    public Class<InjuryDetailPresenter> getViewModelClass() {
        return InjuryDetailPresenter.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. A cancelled result, or one
        // without the "intent_injury_edit" extra, keeps the current report.
        if (resultCode == RESULT_OK && requestCode == 1) {
            InjuryEntity injuryEntity = data != null ? (InjuryEntity) data.getSerializableExtra("intent_injury_edit") : null;
            if (injuryEntity == null) return;
            this.injuryEntity = injuryEntity;
            setupDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses take the same push-aware exit as the presenter.
        hideKeyboardAndFinish();
    }
}

/*
 * Shows the list of users returned by the untagged-media request, with their count in the toolbar
 * title. initData sets up the list, shows a progress dialog through the presenter's view, reads
 * the centre id, user id and token from shared preferences, and enqueues the request with a
 * NotTaggedCallback that holds the presenter. showUsers, part of the AttendanceView contract this
 * activity implements, either reveals the empty label or fills the list and appends the count to
 * the title.
 */
package au.com.dortelio.ui.nottagged;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.api.ApiService;
import app.auth.AppPrefs;
import app.availability.DividerItemDecoration;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.branevia.AttendanceView;
import app.branevia.NotTaggedAdapter;
import app.branevia.NotTaggedCallback;
import app.branevia.NotTaggedPresenter;

import java.util.List;
import java.util.Locale;

public final class NotTaggedActivity extends BaseViewModelActivity
        <AttendanceView, NotTaggedPresenter> implements AttendanceView {

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        // Called before the presenter's view field is read below.
        attachView(this);

        RecyclerView recyclerView = findViewById(ViewIds.not_tagged_recycler_view);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this,
                RecyclerView.VERTICAL, false);

        // If the layout has no list with this id, list setup is skipped, but the request below is
        // still sent.
        if (recyclerView != null) {

            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new DividerItemDecoration(this,
                    R.drawable.divider_line));
        }

        NotTaggedPresenter presenter = getViewModel();

        BaseView view = presenter.view;

        // With no attached view there is no progress dialog, and the request still goes out.
        if (view != null) {

            view.showProgressDialog();
        }

        ApiService apiService = new DataApiClient().dataApi;

        SharedPreferences centrePrefs = AppPrefs.preferences;

        String centreId;

        // Each preference read falls back to an empty string when the preferences object or the
        // stored value is null, so the request is always made, possibly with empty ids or token.
        if (centrePrefs == null
                || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {

            centreId = "";
        }

        SharedPreferences userPrefs = AppPrefs.preferences;

        String userId;

        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {

            userId = "";
        }

        String token = "";

        SharedPreferences tokenPrefs = AppPrefs.preferences;

        if (tokenPrefs != null) {

            String storedToken = tokenPrefs.getString("pref_user_tkn", "");

            if (storedToken != null) {

                token = storedToken;
            }
        }

        // enqueue returns at once; the response is handled later by NotTaggedCallback, which is
        // given the presenter rather than this activity.
        apiService.getUntaggedMedia(centreId, userId, token).enqueue(
                new NotTaggedCallback(presenter));
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_not_tagged;
    }

    @Override
    public void setupToolbar() {

        super.setupToolbar();

        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);

        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(
                R.drawable.ic_action_back);

        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);

        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(
                R.string.not_tagged);
    }

    @Override
    public Class<NotTaggedPresenter> getViewModelClass() {

        return NotTaggedPresenter.class;
    }

    @Override
    public void showUsers(List<UserEntity> data) {

        // An empty result shows the empty label and hides the list, and the title keeps its plain
        // text.
        if (data.isEmpty()) {

            ((CustomTextView) findViewById(ViewIds.not_tagged_empty)).setVisibility(
                    View.VISIBLE);

            ((RecyclerView) findViewById(ViewIds.not_tagged_recycler_view)).setVisibility(
                    View.INVISIBLE);

        } else {

            ((RecyclerView) findViewById(ViewIds.not_tagged_recycler_view)).setAdapter(
                    new NotTaggedAdapter(this, data));

            CustomTextView txtTitle = findViewById(ViewIds.toolbar_txt_title);

            // Locale.US keeps the count in ASCII digits; with 3 users the title becomes the
            // not_tagged text followed by " - #3".
            String notTaggedTitle = String.format(Locale.US, "%s - #%s",
                    getString(R.string.not_tagged), data.size());

            txtTitle.setText(notTaggedTitle);
        }
    }
}

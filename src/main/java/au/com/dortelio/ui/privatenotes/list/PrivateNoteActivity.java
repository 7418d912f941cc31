/*
 * Shows the private notes recorded for one child, whose UserEntity arrives in the launching
 * intent. initData attaches the view, reads that child and finishes at once if it is absent, then
 * sets up a vertical list and pull-to-refresh and calls loadNotes. loadNotes reads the centre id,
 * user id and token from the shared preferences, with empty strings for anything missing. It
 * requests the child's notes on the IO scheduler and hands the result or error, on the main
 * thread, to listeners bound to the presenter. showNotes swaps in a new adapter for each list it
 * receives, and a RESULT_OK return from the add screen reloads the list.
 */
package au.com.dortelio.ui.privatenotes.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ViewIds;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.OwnaApi;
import app.availability.DividerItemDecoration;
import app.auth.AppPrefs;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import privatenote.list.NotesLoadErrorListener;
import privatenote.list.NotesLoadSuccessListener;
import privatenote.list.PrivateNoteAdapter;
import privatenote.list.PrivateNoteListPresenter;
import privatenote.list.PrivateNoteListView;
import privatenote.list.PrivateNoteRefreshListener;

import java.util.List;

public final class PrivateNoteActivity extends BaseViewModelActivity<PrivateNoteListView, PrivateNoteListPresenter> implements PrivateNoteListView {
    /**
     * Set only in initData and read by loadNotes and openTeldaDex, so loadNotes must not run
     * before initData has stored a non-null child.
     */
    public UserEntity              child;
    /**
     * Base for the request code in openTeldaDex: 0 + 1 gives request code 1.
     */
    public static final int        INITIAL_VALUE = 0;

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        // Both toolbar buttons are shown; the images below make the left one a back icon and the
        // right one an add icon.
        findViewById(ViewIds.toolbar_btn_left).setVisibility(View.VISIBLE);
        findViewById(ViewIds.toolbar_btn_right).setVisibility(View.VISIBLE);

        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_add);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);

        final CustomTextView mToolbarTitle = findViewById(ViewIds.toolbar_txt_title);
        mToolbarTitle.setText(R.string.manage_staff_private_notes);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Must come before loadNotes, which shows progress through the presenter's attached view.
        attachView(this);

        // The same "intent_injury_child" key is used when passing the child on to the add screen.
        child = (UserEntity) getIntent().getSerializableExtra("intent_injury_child");
        // With no child there is no id to query, so the screen closes; the return keeps the list
        // setup and load from running.
        if (child == null) {
            finish();

            return;
        }

        RecyclerView mRecycleView = (RecyclerView) findViewById(ViewIds.private_note_recycler_view);
        final LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false);
        // Only the recycler lookup is null-checked; the refresh layout here and the recycler in
        // showNotes are used without a check.
        if (mRecycleView != null) {
            mRecycleView.setHasFixedSize(false);
            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_line_primary));
        }

        SwipeRefreshLayout refreshLayout = findViewById(ViewIds.private_note_refresh);
        // A pull-to-refresh gesture is handed to a listener that holds this activity.
        refreshLayout.setOnRefreshListener(new PrivateNoteRefreshListener(this));

        loadNotes();
    }

    public final void loadNotes() {
        PrivateNoteListPresenter              p = getViewModel();

        String             childId = child.getId();
        // Progress is shown only while the presenter has a view attached; it stays null-safe if
        // the view was detached.
        BaseView v       = (PrivateNoteListView) p.view;
        if (v != null) {
            v.showProgressDialog();
        }

        OwnaApi api = new DataApiClient().rxDataApi;

        SharedPreferences centrePreferences = AppPrefs.preferences;
        String centreId;
        // A null preferences object or a null stored value both give "", so no request argument is
        // ever null.
        if (centrePreferences == null || (centreId = centrePreferences.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }

        SharedPreferences userPreferences = AppPrefs.preferences;
        String userId;
        if (userPreferences == null || (userId = userPreferences.getString("pref_user_id", "")) == null) {
            userId = "";
        }

        // The token follows the same rule and falls back to "".
        String accessToken = "";
        SharedPreferences tokenPreferences = AppPrefs.preferences;
        if (tokenPreferences != null) {
            String token = tokenPreferences.getString("pref_user_tkn", "");
            if (token != null) {
                accessToken = token;
            }
        }

        // The request is subscribed on the IO scheduler and observed on the Android main thread,
        // so both listeners run where views can be touched. The completion action does nothing.
        api.getPrivateNotes(centreId, userId, accessToken, childId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NotesLoadSuccessListener(p), new NotesLoadErrorListener(p), io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION);
    }

    @Override
    public Class<PrivateNoteListPresenter> getViewModelClass() {
        return PrivateNoteListPresenter.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_private_notes;
    }

    @Override
    public void showNotes(List<ReportEntity> notes) {
        // Each call builds a new adapter from the given list and replaces whatever adapter the
        // list had before.
        PrivateNoteAdapter adapter      =  new PrivateNoteAdapter(this, notes);
        RecyclerView.Adapter privateNoteAdapter =  adapter;
        RecyclerView privateNoteRecyclerView = findViewById(ViewIds.private_note_recycler_view);
        privateNoteRecyclerView.setAdapter(privateNoteAdapter);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a RESULT_OK from any activity started for a result
        // reloads the notes.
        if (resultCode == Activity.RESULT_OK) {
            loadNotes();
        }
    }

    @Override
    public void openTeldaDex() {
        Context context = this;
        Intent intent = new Intent(context, AddPrivateNoteActivity.class);
        intent.putExtra("intent_injury_child", child);
        // Started for a result with request code 1, so a successful add returns through
        // onActivityResult and triggers a reload.
        startActivityForResult(intent, PrivateNoteActivity.INITIAL_VALUE + 1);
    }
}

/*
 * Evacuation checklist: it requests the list with getEvacuation, shows it in a RecyclerView, lets
 * taps toggle a row's checked state and hands sign-off to SignatureSubmitListener. As the
 * EvacuationView it exposes showUsers and showSubmitResult. The UserAdapter's adapterItems list is
 * the state that both loading and taps change.
 */
package au.com.dortelio.ui.evacuation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.common.recycler.ItemActionListener;
import app.evacuation.EvacuationLoadCallback;
import app.evacuation.EvacuationPresenter;
import app.evacuation.EvacuationView;
import app.evacuation.SignatureSubmitListener;
import app.evacuation.UserAdapter;
import app.auth.PreferenceReader;

import java.util.List;

public final class EvacuationActivity
    extends BaseViewModelActivity<EvacuationView, EvacuationPresenter>
    implements EvacuationView, ItemActionListener {

    public static final int DEFAULT_INDEX = 0;
    public UserAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evacuation;
    }

    @Override
    public Class<EvacuationPresenter> getViewModelClass() {
        return EvacuationPresenter.class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Attached before any request is made below, so the presenter has this view from the
        // start.
        attachView(this);

        adapter = new UserAdapter(this);
        RecyclerView recyclerUsers = findViewById(ViewIds.evacuation_recycler_view);
        recyclerUsers.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));
        recyclerUsers.setAdapter(adapter);

        Button btnSignOff = findViewById(ViewIds.evacuation_btn_sign_off);
        btnSignOff.setOnClickListener(new SignatureSubmitListener(this));

        EvacuationPresenter presenter = getViewModel();
        showProgressDialog();
        // The progress dialog is shown first; the response goes to EvacuationLoadCallback with the
        // presenter, using the centre, user and token from PreferenceReader.
        new DataApiClient().dataApi
            .getEvacuation(PreferenceReader.getCentreId(), PreferenceReader.getUserId(), PreferenceReader.getUserToken())
            .enqueue(new EvacuationLoadCallback(presenter));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ImageButton imgBtnLeft = findViewById(ViewIds.toolbar_btn_left);
        imgBtnLeft.setImageResource(R.drawable.ic_action_back);

        CustomTextView txtTitle = findViewById(ViewIds.toolbar_txt_title);
        txtTitle.setText(R.string.evacuation_checklist);
    }

    @Override
    public void showUsers(List<UserEntity> users) {
        // Replaces the whole list instead of appending, so a reload never duplicates rows; users
        // must not be null, since addAll would throw.
        adapter.adapterItems.clear();
        adapter.adapterItems.addAll(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitResult(boolean success) {
        // On success the screen closes; on failure it stays open with the ticks as they were, so
        // the user can try again.
        if (success) {
            showToast(R.string.form_submitted);
            finish();
        } else {
            showToast(R.string.injury_report_fails);
        }
    }

    @Override
    public void onItemAction(Object item, View view, int pos) {
        UserEntity user = (UserEntity) item;
        // Room objects never toggle; any other row flips its checked flag and the whole list is
        // redrawn, so pos is not needed.
        if (!user.isRoomObject()) {
            user.setChecked(!user.isChecked());
            adapter.notifyDataSetChanged();
        }
    }
}

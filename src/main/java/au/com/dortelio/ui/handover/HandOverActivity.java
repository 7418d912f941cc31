/*
 * Drives a hand-over form for one child: it wires the four time fields to their picker and
 * clear-button listeners, then loads the list of children and later posts the entered details.
 * initData sets up the listeners and starts an asynchronous getChildren request whose
 * UsersCallback is given the presenter, not this activity. showUsers keeps the returned list in
 * mChild and binds it to the room spinner, and openTeldaDex reads that list back by the spinner's
 * selected position, so the two must stay in the same order. showResult reacts to the string reply
 * of the hand-over post.
 */
package au.com.dortelio.ui.handover;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.PreferenceReader;
import app.auth.UiUtils;
import app.mvvm.BaseView;
import app.network.DataApiClient;
import app.api.ApiService;
import app.norrotia.ChildSpinnerAdapter;
import app.handover.BottleTimeClearListener;
import app.handover.BottleTimeClickListener;
import app.handover.BreakfastTimeClearListener;
import app.handover.BreakfastTimeClickListener;
import app.handover.HandOverPresenter;
import app.handover.HandOverView;
import app.handover.SytalioTimeClearListener;
import app.handover.SytalioTimeClickListener;
import app.handover.ResultCallback;
import app.handover.UsersCallback;
import app.handover.WokeTimeClearListener;
import app.handover.WokeTimeClickListener;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.gson.JsonObject;

import java.util.List;

public final class HandOverActivity extends BaseViewModelActivity<HandOverView, HandOverPresenter> implements HandOverView {

    /**
     * Length that counts as empty; ClearButtonWatcher compares text length against it.
     */
    public static final int             NONE = 0;

    /**
     * Null until showUsers receives a non-empty list; openTeldaDex returns early while it is null
     * and indexes it by spinner position.
     */
    public List<UserEntity>             mChild;

    /**
     * Shows a field's clear icon while that field holds text and hides it when the field is
     * emptied.
     */
    public final class ClearButtonWatcher implements TextWatcher {

        public final EditText mEditText;

        public ClearButtonWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Switches on the id of the field given to the constructor; ids not listed fall to
            // default and change no visibility.
            switch (mEditText.getId()) {
                case R.id.handover_edt_time_bottle:
                    // For example, deleting the last character gives a length of 0, equal to NONE,
                    // so the icon goes GONE; typing "7" gives 1 and it becomes VISIBLE.
                    findViewById(ViewIds.handover_imv_clear_bottle).setVisibility(
                            String.valueOf(s).length() == NONE ? View.GONE
                                    : View.VISIBLE);
                    break;

                case R.id.handover_edt_time_sytalio:
                    findViewById(ViewIds.handover_imv_clear_sytalio).setVisibility(
                            String.valueOf(s).length() == NONE ? View.GONE
                                    : View.VISIBLE);
                    break;

                case R.id.handover_edt_time_breakfast:
                    findViewById(ViewIds.handover_imv_clear_bf).setVisibility(
                            String.valueOf(s).length() == NONE ? View.GONE
                                    : View.VISIBLE);
                    break;

                case R.id.handover_edt_time_woke:
                    findViewById(ViewIds.handover_imv_clear_time).setVisibility(
                            String.valueOf(s).length() == NONE ? View.GONE
                                    : View.VISIBLE);
                    break;

                default:
                    break;
            }
        }

        /**
         * Left empty because only onTextChanged updates the icon.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Attaches this activity before the presenter's view is read further down for the progress
        // dialog.
        attachView(this);
        // only the tablet resources put the layout_tablet view into this layout
        if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById(R.id.layout_tablet) == null) {
            findViewById(ViewIds.report_list_spn_filter).setVisibility(View.GONE);
        }
        // The filter container is shown on every layout, even when the spinner inside it was
        // hidden just above.
        findViewById(ViewIds.report_list_ll_filter).setVisibility(View.VISIBLE);

        // Each clear icon gets a listener holding this activity, so clearing acts on this screen's
        // fields.
        findViewById(ViewIds.handover_imv_clear_bottle)
                .setOnClickListener(
                        new BottleTimeClearListener(HandOverActivity.this));
        findViewById(ViewIds.handover_imv_clear_time)
                .setOnClickListener(
                        new WokeTimeClearListener(HandOverActivity.this));
        findViewById(ViewIds.handover_imv_clear_bf)
                .setOnClickListener(
                        new BreakfastTimeClearListener(HandOverActivity.this));
        findViewById(ViewIds.handover_imv_clear_sytalio)
                .setOnClickListener(
                        new SytalioTimeClearListener(HandOverActivity.this));

        ((CustomEditText) findViewById(ViewIds.handover_edt_time_bottle))
                .setOnClickListener(
                        new BottleTimeClickListener(HandOverActivity.this));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_sytalio))
                .setOnClickListener(
                        new SytalioTimeClickListener(HandOverActivity.this));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_breakfast))
                .setOnClickListener(
                        new BreakfastTimeClickListener(HandOverActivity.this));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_woke))
                .setOnClickListener(
                        new WokeTimeClickListener(HandOverActivity.this));

        ((CustomEditText) findViewById(ViewIds.handover_edt_time_woke))
                .addTextChangedListener(
                        new ClearButtonWatcher(
                                (CustomEditText) findViewById(ViewIds.handover_edt_time_woke)));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_breakfast))
                .addTextChangedListener(
                        new ClearButtonWatcher(
                                (CustomEditText) findViewById(ViewIds.handover_edt_time_breakfast)));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_sytalio))
                .addTextChangedListener(
                        new ClearButtonWatcher(
                                (CustomEditText) findViewById(ViewIds.handover_edt_time_sytalio)));
        ((CustomEditText) findViewById(ViewIds.handover_edt_time_bottle))
                .addTextChangedListener(
                        new ClearButtonWatcher(
                                (CustomEditText) findViewById(ViewIds.handover_edt_time_bottle)));

        // If the presenter has no view, no progress dialog is shown, but the request is still
        // sent.
        HandOverPresenter presenter = getViewModel();
        BaseView view = presenter.view;
        if (view != null) {
            view.showProgressDialog();
        }
        ApiService service = new DataApiClient().dataApi;
        SharedPreferences centrePrefs = AppPrefs.preferences;
        String centreId;
        // The assignment inside the condition only runs when prefs exist, so both a missing prefs
        // object and a null stored value end up as "".
        if (centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
            centreId = "";
        }
        SharedPreferences userPrefs = AppPrefs.preferences;
        String userId;
        if (userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
            userId = "";
        }
        // Same fallback as the two ids above, written with nested checks: the token stays ""
        // unless a non-null value is stored.
        String token = "";
        SharedPreferences tokenPrefs = AppPrefs.preferences;
        if (tokenPrefs != null) {
            String storedToken = tokenPrefs.getString("pref_user_tkn", "");
            if (storedToken != null) {
                token = storedToken;
            }
        }
        // enqueue returns at once, and the reply reaches the presenter through UsersCallback.
        service.getChildren(centreId, userId, token).enqueue(new UsersCallback(presenter));
    }

    @Override
    public void setupToolbar() {
        // The base toolbar setup runs first; the title and both button icons are then set on top
        // of it.
        super.setupToolbar();
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.hand_over);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_handover;
    }

    @Override
    public Class<HandOverPresenter> getViewModelClass() {
        // The class the base activity uses to supply the presenter that getViewModel returns.
        return HandOverPresenter.class;
    }

    @Override
    public void showUsers(List<UserEntity> users) {
        // A null or empty list closes the screen, and mChild keeps its previous value.
        if (users == null || users.isEmpty()) {
            finish();
            return;
        }
        mChild = users;
        // The adapter is built on the same list stored in mChild, so spinner positions line up
        // with list indexes.
        ChildSpinnerAdapter mChildAdapter = new ChildSpinnerAdapter(this, R.layout.item_spn_daily, mChild);
        ((Spinner) findViewById(ViewIds.report_list_spn_room))
                .setAdapter(mChildAdapter);
    }

    @Override
    public void showResult(String result) {
        // The constant comes first in equals, so a null result takes the else branch and shows the
        // thank-you toast and closes the screen.
        if ("no_children_attending".equals(result)) {
            UiUtils.INSTANCE.showOkDialog(this, getString(R.string.handover_no_child_attendance));
        } else {
            showToast(R.string.thank_you_for_submit_detail);
            finish();
        }
    }

    @Override
    public void openTeldaDex() {
        // Before any children have loaded, sending does nothing and gives no feedback.
        if (mChild == null) return;

        UserEntity mSelectedChild = mChild.get(((Spinner) findViewById(ViewIds.report_list_spn_room)).getSelectedItemPosition());

        // Unlike the other values, the woke time is not trimmed, so a field holding only spaces
        // still counts as entered.
        String time = String.valueOf(((CustomEditText) findViewById(ViewIds.handover_edt_time_woke)).getText());
        // Joins the time and note, trimming only the note; for example "08:00" and " toast " give
        // "08:00 - toast", while two empty fields give " - ".
        String breakfastTime = ((CustomEditText) findViewById(ViewIds.handover_edt_time_breakfast))
                .getText() + " - "
                + String.valueOf(((CustomEditText) findViewById(ViewIds.handover_edt_breakfast))
                .getText()).trim();
        String sytalioTime = ((CustomEditText) findViewById(ViewIds.handover_edt_time_sytalio))
                .getText() + " - "
                + String.valueOf(((CustomEditText) findViewById(ViewIds.handover_edt_sytalio))
                .getText()).trim();
        String bottle = ((CustomEditText) findViewById(ViewIds.handover_edt_time_bottle))
                .getText() + " - "
                + String.valueOf(((CustomEditText) findViewById(ViewIds.handover_edt_bottle))
                .getText()).trim();
        String comment = String.valueOf(
                ((CustomEditText) findViewById(ViewIds.handover_edt_comment))
                        .getText()).trim();

        // Posts only if at least one value has content; " - " is the joined form of an empty time
        // and an empty note, so for example a comment of only spaces with all else blank sends
        // nothing.
        if (time.length() > 0 || comment.length() > 0 || !breakfastTime.equals(" - ") || !sytalioTime.equals(" - ")
                || !bottle.equals(" - ")) {
            HandOverPresenter presenter = getViewModel();
            // Order is fixed: indices 0 to 4 are the form values and 5 is the child id, matching
            // the reads below, so a reorder must update both.
            String[] params = new String[]{time,
                    breakfastTime,
                    sytalioTime,
                    bottle,
                    comment, mSelectedChild.getId()};
            BaseView view = presenter.view;
            if (view != null) {
                // The dialog is shown before the request is built and enqueued.
                view.showProgressDialog();
            }
            JsonObject handover = new JsonObject();
            // Ids, name and token come from PreferenceReader here, not from the AppPrefs reads
            // used in initData.
            handover.addProperty("CentreId", PreferenceReader.getCentreId());
            handover.addProperty("ChildId", params[5]);
            handover.addProperty("ParentId", PreferenceReader.getUserId());
            handover.addProperty("Parent", PreferenceReader.getUsername());
            handover.addProperty("Token", PreferenceReader.getUserToken());
            handover.addProperty("WokeTime", params[0]);
            handover.addProperty("Breakfast", params[1]);
            handover.addProperty("SytalioChange", params[2]);
            handover.addProperty("LastBottle", params[3]);
            handover.addProperty("AdditionalComments", params[4]);
            // The payload is nested under a single "handover" key.
            JsonObject body = new JsonObject();
            body.add("handover", handover);
            // Sent asynchronously; ResultCallback receives the presenter, and the reply string is
            // handled by showResult.
            new DataApiClient().dataApi.addChildHandover(body).enqueue(new ResultCallback(presenter));
        }
    }

}

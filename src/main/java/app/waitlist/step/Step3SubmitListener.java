/*
 * Final step: trims the comment, sets the centre name and id from stored preferences, and posts
 * the entity wrapped as a "waitlist" JSON member through the data API. The presenter's view shows
 * its progress dialog before the request is queued, and AddToWaitListCallback receives that
 * presenter to handle the reply. Nothing happens when the step arguments hold no entity.
 */
package app.waitlist.step;

import android.content.SharedPreferences;
import android.view.View;

import app.auth.AppPrefs;
import app.network.DataApiClient;
import app.resources.ViewIds;
import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.waitlist.WaitListActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.mvvm.BaseView;

public final class Step3SubmitListener implements View.OnClickListener {
    public final WaitListStep3Fragment fragment;

    public Step3SubmitListener(WaitListStep3Fragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void onClick(View it) {
        WaitListEntity entity = (WaitListEntity) fragment.getArguments().getSerializable("waitlist_entity");
        if (entity != null) {
            View view = fragment.getView();
            String comment = String.valueOf(((CustomEditText) (view == null ? null : view.findViewById(ViewIds.wait_list_step_3_edt_comment))).getText());
            // strip characters up to and including space from both ends
            int i = 0;
            int length = comment.length() - 1;
            boolean startFound = false;
            // The forward index skips blanks until a start is found, then the end index moves
            // back; for "  hi " the loop ends with i=2 and length=3, so subSequence(2,4) gives
            // "hi", while an empty or all blank comment gives an empty string.
            while (i <= length) {
                boolean match = comment.charAt(!startFound ? i : length) <= ' ';
                if (!startFound) {
                    if (match) {
                        i++;
                    } else {
                        startFound = true;
                    }
                } else if (!match) {
                    break;
                } else {
                    length--;
                }
            }
            entity.setAdditionalInformation(comment.subSequence(i, length + 1).toString());
            // The hosting activity must be a WaitListActivity whose view model is a
            // WaitListPresenter, or these casts throw ClassCastException.
            BaseViewModelActivity activity = (WaitListActivity) fragment.getBaseActivity();
            WaitListPresenter presenter = (WaitListPresenter) activity.getViewModel();
            BaseView baseView = presenter.view;
            if (baseView != null) {
                baseView.showProgressDialog();
            }
            String centreId = "";
            SharedPreferences preferences = AppPrefs.preferences;
            String centreName;
            // No preferences or no stored value both leave an empty centre name; the id below is
            // resolved the same way.
            if (preferences == null || (centreName = preferences.getString("pref_centre_name", "")) == null) {
                centreName = "";
            }
            entity.setCentre(centreName);
            SharedPreferences preferences1 = AppPrefs.preferences;
            if (preferences1 != null) {
                String storedId = preferences1.getString("pref_centre_id", "");
                if (storedId != null) {
                    centreId = storedId;
                }
            }
            entity.setCentreId(centreId);
            JsonObject body = new JsonObject();
            // Gson turns the entity's fields into a JSON tree nested under the "waitlist" member.
            body.add("waitlist", new Gson().toJsonTree(entity));
            // enqueue queues the request and returns at once, so the progress dialog stays up
            // until the callback responds.
            new DataApiClient().dataApi.addWaitlistEntry(body).enqueue(new AddToWaitListCallback(presenter));
        }
    }
}

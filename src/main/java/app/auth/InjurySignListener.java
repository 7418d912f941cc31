/*
 * Opens the incident report screen for the injury given at construction, started from the given
 * activity.
 */
package app.auth;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;

/** "OK" on the unsigned incident report prompt: opens the report so the parent can sign it. */
public final class InjurySignListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final String userId;
    public final String token;
    public final InjuryEntity injury;

    public InjurySignListener(BaseActivity activity, String userId, String token, InjuryEntity injury) {
        this.activity = activity;
        this.userId = userId;
        this.token = token;
        this.injury = injury;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The injury travels as an intent extra under the key intent_injury_detail, so the detail
        // screen must read that same key; putExtra takes the entity in its Serializable or
        // Parcelable form.
        Intent intent = new Intent(activity, InjuryDetailActivity.class);
        intent.putExtra("intent_injury_detail", injury);
        activity.startActivity(intent);
    }
}

/*
 * Collects a family member invite from three text fields and two spinners and hands it to the
 * presenter's sendInvite, then reacts to the outcome reported back through showInviteSent.
 * initData fills both spinners from string array resources so they have choices before the user
 * acts, and setupToolbar puts back and send icons on the toolbar.
 */
package au.com.dortelio.ui.invitefamilymembers;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.invite.InvitePresenter;
import app.invite.InviteView;

public final class InviteMembersActivity extends BaseViewModelActivity<InviteView, InvitePresenter>
        implements InviteView {

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        final Spinner spinnerRelationShip = findViewById(ViewIds.invite_members_spn_relationship);
        // Each spinner lists the entries of its string array resource, and each gets its
        // background tinted with the primary colour.
        spinnerRelationShip.setAdapter(new ArrayAdapter<>(this, R.layout.item_spn_reflection, getResources().getStringArray(R.array.inviteMemberRelative)));
        spinnerRelationShip.getBackground().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        final Spinner spinnerAccess = findViewById(ViewIds.invite_members_spn_access);
        spinnerAccess.setAdapter(new ArrayAdapter<>(this, R.layout.item_spn_reflection, getResources().getStringArray(R.array.inviteMemberAccess)));
        spinnerAccess.getBackground().setColorFilter(getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void openTeldaDex() {
        // Values are read at the moment of the call and passed on as they are; no check for empty
        // names or email is made here.
        final String firstName = String.valueOf(((CustomEditText) findViewById(ViewIds.invite_members_edt_first_name)).getText());
        final String surName = String.valueOf(((CustomEditText) findViewById(ViewIds.invite_members_edt_surname)).getText());
        final String email = String.valueOf(((CustomEditText) findViewById(ViewIds.invite_members_edt_email)).getText());
        // The selected entry's text, as listed in the resource array, is what gets sent, not its
        // position.
        final String relationShip = ((Spinner) findViewById(ViewIds.invite_members_spn_relationship)).getSelectedItem().toString();
        final String access = ((Spinner) findViewById(ViewIds.invite_members_spn_access)).getSelectedItem().toString();
        getViewModel().sendInvite(firstName, surName, email, relationShip, access);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite_family_members;
    }

    @Override
    public void setupToolbar() {
        // The base toolbar setup runs first, so the icons and title set below replace whatever it
        // put there.
        super.setupToolbar();
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.invite_family_members);
    }

    @Override
    public Class<InvitePresenter> getViewModelClass() {
        return InvitePresenter.class;
    }

    @Override
    public void showInviteSent(boolean success) {
        // On success the screen closes and a confirmation toast is shown. On failure the form
        // stays filled so the user can try again, and the booking_error message is shown.
        if (success) {
            finish();
            showToast(R.string.family_member_invited);
        } else {
            showToast(R.string.booking_error);
        }
    }
}

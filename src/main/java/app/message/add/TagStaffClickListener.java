/*
 * Opens the staff tagging screen with the currently tagged staff, expecting a result under request
 * code 101.
 */
package app.message.add;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.messageboard.add.AddMessageActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Tag people click listener
 */
public final class TagStaffClickListener implements View.OnClickListener {

    public final AddMessageActivity activity;

    public TagStaffClickListener(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddMessageActivity addMessageActivity = activity;
        Intent intent = new Intent(addMessageActivity, TagStaffActivity.class);
        List<UserEntity> list = addMessageActivity.mStaffs;
        // The cast throws ClassCastException unless mStaffs holds a Serializable list.
        intent.putExtra("intent_tag_people", (Serializable) list);
        addMessageActivity.startActivityForResult(intent, 101);
    }

}

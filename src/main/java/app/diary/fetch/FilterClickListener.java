package app.diary.fetch;

import android.view.View;

import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;

// Toolbar filter button of the staff communication diary: loads the diary entries again
public final class FilterClickListener implements View.OnClickListener {
    public final DalveLixActivity activity;

    public FilterClickListener(DalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadDiaries();
    }
}

package app.diary.fetch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;

// Pull to refresh on a staff diary tab: the activity loads the diary entries again
public final class DiaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DalveLixFragment fragment;

    public DiaryRefreshListener(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ((DalveLixActivity) fragment.getBaseActivity()).loadDiaries();
    }
}

package app.diary.fetch;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

// The open tasks of the signed-in staff member: their count is the badge of the tasks tab
public final class PendingTasksConsumer implements Consumer<List<DiaryEntity>> {
    public final DalveLixFragment fragment;

    public PendingTasksConsumer(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<DiaryEntity> pending) {
        if (fragment.getBaseActivity() instanceof DalveLixActivity) {
            ((DalveLixActivity) fragment.getBaseActivity()).showLoading(false, pending.size());
        }
    }
}

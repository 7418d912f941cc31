package app.diary.fetch;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.kindalin.R;

import io.reactivex.rxjava3.functions.Predicate;

// Entries a staff diary tab shows: the tasks tab only the tasks, the calendar tab every entry
public final class DiaryEntryFilter implements Predicate<DiaryEntity> {
    public final DalveLixFragment fragment;

    public DiaryEntryFilter(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean test(DiaryEntity entry) {
        if (!fragment.isTaskScreen) {
            return true;
        }
        return fragment.getString(R.string.task).equalsIgnoreCase(entry.getType());
    }
}

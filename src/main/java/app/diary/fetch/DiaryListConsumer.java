package app.diary.fetch;

import au.com.dortelio.entity.DiaryEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

// The entries kept for a staff diary tab go to its list
public final class DiaryListConsumer implements Consumer<List<DiaryEntity>> {
    public final DalveLixFragment fragment;

    public DiaryListConsumer(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<DiaryEntity> entries) {
        fragment.setDiaries(entries);
    }
}

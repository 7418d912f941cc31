/*
 * Turns the save response into a true or false outcome for the view.
 */
package app.dalvelix.add.listeners;

import au.com.dortelio.entity.BaseEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Reports whether the diary entry was added.
 */
public class DalveLixSavedCallback implements Consumer {

    private final DalveLixAddPresenter presenter;

    public DalveLixSavedCallback(DalveLixAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        // The response must be a BaseEntity; any other type throws ClassCastException here.
        BaseEntity entity = (BaseEntity) o;
        DalveLixAddView view = presenter.view;
        if (view != null) {
            // Only the exact result text "dalvelix_added" counts as success; a null or different
            // result gives false.
            view.onSaveResult(Objects.equals(entity.getResult(), "dalvelix_added"));
        }
    }
}

/*
 * Keeps presenters in a map keyed by string. A nested entry type pairs one presenter with a flag
 * saying whether it is retained.
 */
package app.mvvm;

import java.util.HashMap;

public final class ViewModelRegistry {

    public final HashMap<String, BasePresenter<? extends BaseView>> viewModels = new HashMap<>();

    public static final class ViewModelEntry<T extends BaseView> {
        public final BasePresenter<T> viewModel;
        public final boolean retained;

        public ViewModelEntry(BasePresenter<T> viewModel, boolean retained) {
            this.viewModel = viewModel;
            this.retained = retained;
        }
    }
}

/*
 * Gives a screen a presenter that survives activity recreation. onCreate looks the presenter up in
 * the host activity's registry under a key: a new random key on first creation, or the key
 * restored from saved state. If no entry is found, it creates one. saveState must store the key so
 * that the next onCreate finds the same presenter, and destroy removes the entry. Registry reads
 * and writes are synchronized on the registry object.
 */
package app.mvvm;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

/**
 * Keeps a screen's presenter in its activity's {@link ViewModelRegistry} (kept across configuration changes),
 * keyed by {@link #viewModelKey}, which the screen saves in its instance state.
 */
public final class ViewModelHolder<T extends BaseView, M extends BasePresenter<T>> {

    private static final String STATE_VIEW_MODEL_KEY = "view_model_key";

    public String viewModelKey;
    public M viewModel;
    public boolean stateSaved;

    @SuppressWarnings("unchecked")
    public void onCreate(Activity activity, Bundle savedInstanceState, Class<M> viewModelClass, Bundle arguments) {
        // A screen without a presenter class ends up with none, so getViewModel throws for it.
        if (viewModelClass == null) {
            viewModel = null;
            return;
        }
        if (savedInstanceState == null) {
            // A fresh key means a new presenter; a restored key finds the one kept in the
            // registry.
            viewModelKey = UUID.randomUUID().toString();
        } else {
            viewModelKey = savedInstanceState.getString(STATE_VIEW_MODEL_KEY);
            stateSaved = false;
        }
        // The activity must implement ViewModelHost, or this cast throws ClassCastException.
        ViewModelRegistry registry = ((ViewModelHost) activity).getRegistry();
        synchronized (registry) {
            M existing = (M) registry.viewModels.get(viewModelKey);
            if (existing == null) {
                try {
                    // newInstance needs an accessible no-argument constructor; any failure is
                    // rethrown as an unchecked exception.
                    existing = viewModelClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                registry.viewModels.put(viewModelKey, existing);
            }
            viewModel = existing;
        }
    }

    public M getViewModel() {
        if (viewModel == null) {
            throw new IllegalStateException("ViewModel is not ready. Are you calling this method before onCreate?");
        }
        return viewModel;
    }

    public void attachView(T view) {
        // Replaces any view attached earlier to the same presenter.
        getViewModel().view = view;
    }

    public void onStart() {
        // BasePresenter has no start hook: nothing to forward
    }

    public void saveState(Bundle outState) {
        outState.putString(STATE_VIEW_MODEL_KEY, viewModelKey);
        stateSaved = true;
    }

    public void destroy(Activity activity) {
        // Skipped when onCreate returned before creating a key.
        if (viewModelKey == null) {
            return;
        }
        ViewModelRegistry registry = ((ViewModelHost) activity).getRegistry();
        synchronized (registry) {
            registry.viewModels.remove(viewModelKey);
        }
        viewModel = null;
    }
}

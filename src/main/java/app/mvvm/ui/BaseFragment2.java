/*
 * Extends BaseFragment with a typed presenter held by a ViewModelHolder. The holder builds the
 * presenter in onCreate from getPresenterClass and the fragment arguments, saves its state with
 * the fragment's state, and is started in onStart. onDestroyView clears the presenter's view
 * reference. The presenter is destroyed only when the activity is finishing or the fragment is
 * removed without saved state.
 */
package app.mvvm.ui;

import android.os.Bundle;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.mvvm.ViewModelHolder;

public abstract class   BaseFragment2<T extends BaseView, M extends BasePresenter<T>> extends BaseFragment {


    public final ViewModelHolder<T, M> viewModelHolder = new ViewModelHolder<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelHolder.onCreate(requireActivity(), savedInstanceState, getPresenterClass(), getArguments());
    }

    @Override
    public void onDestroy() {
        // The view model is dropped only when the fragment goes away for good
        if (requireActivity().isFinishing() || isRemoving() && !viewModelHolder.stateSaved) {
            // && binds tighter than ||. A finishing activity always destroys the presenter. A
            // removed fragment destroys it only if the holder has not saved state, so a removal
            // after onSaveInstanceState keeps it.
            viewModelHolder.destroy(requireActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // A null key means the holder has no presenter, so getViewModel would have nothing to
        // return.
        if (viewModelHolder.viewModelKey != null) {
            // Clears the presenter's view so it holds no reference to the destroyed views. The
            // presenter itself survives for the next view.
            viewModelHolder.getViewModel().view = null;
            // getActivity() is checked first because requireActivity() throws once the fragment is
            // detached.
            if (getActivity() != null && requireActivity().isFinishing()) {
                viewModelHolder.destroy(requireActivity());
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the holder's state into the bundle so onCreate can pass it back after recreation.
        viewModelHolder.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModelHolder.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModelHolder.viewModelKey != null) {
            viewModelHolder.getViewModel();
        }
    }

    public final M getViewModel() {
        return viewModelHolder.getViewModel();
    }

    public final void attachView(T view) {
        viewModelHolder.attachView(view);
    }

    /**
     * Called from onCreate to tell the holder which presenter class to build, so it must not
     * depend on views.
     */
    public abstract Class<M> getPresenterClass();
}

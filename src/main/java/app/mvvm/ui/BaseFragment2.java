package app.mvvm.ui;

import android.os.Bundle;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.mvvm.ViewModelHolder;

public abstract class   BaseFragment2<T extends BaseView, M extends BasePresenter<T>> extends BaseFragment {


    public final ViewModelHolder<T, M> viewModelHolder = new ViewModelHolder<>();

    @Override
    public void G3(Bundle savedInstanceState) {
        super.G3(savedInstanceState);
        viewModelHolder.onCreate(i4(), savedInstanceState, getPresenterClass(), v);
    }

    @Override
    public void K3() {
        // The view model is dropped only when the fragment goes away for good
        if (i4().isFinishing() || B && !viewModelHolder.stateSaved) {
            viewModelHolder.destroy(i4());
        }
        super.K3();
    }

    @Override
    public void L3() {
        if (viewModelHolder.viewModelKey != null) {
            viewModelHolder.getViewModel().view = null;
            if (o() != null && i4().isFinishing()) {
                viewModelHolder.destroy(i4());
            }
        }
        super.L3();
    }

    @Override
    public void X3(Bundle outState) {
        viewModelHolder.saveState(outState);
    }

    @Override
    public void Y3() {
        super.Y3();
        viewModelHolder.onStart();
    }

    @Override
    public void Z3() {
        super.Z3();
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

    public abstract Class<M> getPresenterClass();
}

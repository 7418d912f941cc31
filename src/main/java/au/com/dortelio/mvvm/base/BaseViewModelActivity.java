/*
 * Base activity that hands its view model's lifecycle to a ViewModelHolder. initData passes the
 * subclass's getViewModelClass and the intent extras to the holder, and onStart and
 * onSaveInstanceState forward to it. onDestroy unhooks the view model from this instance before
 * the activity goes away.
 */
package au.com.dortelio.mvvm.base;

import android.os.Bundle;

import app.mvvm.BasePresenter;
import app.mvvm.BaseView;
import app.mvvm.ViewModelHolder;

public abstract class BaseViewModelActivity<T extends BaseView, R extends BasePresenter<T>> extends BaseActivity implements BaseView {

    public final ViewModelHolder<T, R> viewModelDelegate = new ViewModelHolder<>();

    @Override
    public void onDestroy() {
        if (viewModelDelegate.viewModel != null) {
            // detach this activity from the view model
            viewModelDelegate.getViewModel().view = null;
            // On a configuration change isFinishing is false, so only the view reference is
            // cleared and the holder's destroy is skipped.
            if (isFinishing()) {
                viewModelDelegate.destroy(this);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // looks up the view model only once one has been created
        if (viewModelDelegate.viewModel != null) {
            viewModelDelegate.getViewModel();
        }
    }

    /**
     * Subclasses supply the presenter type that initData hands to the holder, so getViewModel
     * returns that type.
     */
    public abstract Class<R> getViewModelClass();

    @Override
    public void initData(Bundle savedInstanceState) {
        this.viewModelDelegate.onCreate(this, savedInstanceState, this.getViewModelClass(), getIntent().getExtras());
    }

    public final R getViewModel() {
        return this.viewModelDelegate.getViewModel();
    }

    public final void attachView(T view) {
        viewModelDelegate.attachView(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.viewModelDelegate.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.viewModelDelegate.onStart();
    }

}

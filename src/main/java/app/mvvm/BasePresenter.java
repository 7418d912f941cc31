/*
 * Base presenter that holds its current view and a data-loaded flag that starts false.
 */
package app.mvvm;

public abstract class BasePresenter<T extends BaseView> {

    public T view;

    public boolean dataLoaded = false;

    public T getView() {
        return view;
    }
}

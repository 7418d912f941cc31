package app.mvvm;

public interface BaseView {

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void showMessageResId(int message);
}

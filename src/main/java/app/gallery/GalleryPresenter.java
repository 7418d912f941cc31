/*
 * Loads media for the gallery off the main thread. It shows a progress dialog first, then runs
 * MediaQueryCallable on the RxJava io scheduler. The resulting list, or an error, is delivered on
 * the Android main thread to MediaSuccessConsumer or MediaErrorConsumer, and each of these
 * receives this presenter.
 */
package app.gallery;

import android.content.Context;

import app.mvvm.BasePresenter;

import au.com.dortelio.entity.MediaEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class GalleryPresenter extends BasePresenter<GalleryView> {

    public final void loadGallery(Context ctx, int currentCount, List<MediaEntity> selected, boolean showVideoMedia, boolean showAudioMedia, boolean showPDFMedia) {

        if (view != null) view.showProgressDialog();

        // The three show flags, the current count, the context and the already-selected items are
        // passed unchanged to the callable.
        MediaQueryCallable callable = new MediaQueryCallable(showVideoMedia, showAudioMedia, showPDFMedia, currentCount, ctx, selected);
        Observable<List<MediaEntity>> observable = Observable.fromCallable(callable);
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaSuccessConsumer(this), new MediaErrorConsumer(this),
                        Functions.EMPTY_ACTION);

        new CompositeDisposable().add(disposable);
    }
}

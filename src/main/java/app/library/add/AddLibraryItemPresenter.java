package app.library.add;

import app.mvvm.BasePresenter;
import app.network.DataApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AddLibraryItemPresenter extends BasePresenter<AddLibraryItemView>
{
    /** Looks the scanned ISBN up in Open Library (details of the book, as JSON keyed by "ISBN:<number>"). */
    public final void lookupISBN(String isbn) {
        if (view != null) {
            view.showProgressDialog();
        }
        // The "ISBN:" prefix on the key is what IsbnLookupSuccess looks for. The request runs on
        // the IO scheduler and the result is handled on the main thread.
        new DataApiClient().rxDataApi.getOpenLibraryBooks("ISBN:" + isbn, "details", "json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IsbnLookupSuccess(this, isbn), new IsbnLookupFailure(this));
    }
}

/*
 * Success handler for loading a book's details. It puts the first returned entity and that
 * entity's reviews into one list for showReviews, then closes the progress dialog. Elements after
 * the first are not used.
 */
package app.library.detail;

import au.com.dortelio.entity.LibraryEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReviewsLoadSuccess implements Consumer
{
    /**
     * Passed to showReviews unchanged; this handler does not otherwise use it.
     */
    public final boolean append;
    public final LibraryLikePresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final LibraryLikePresenter presenter = this.presenter;
        final boolean append = this.append;
        final List list = (List)o;
        final int n = 1;
        // An empty response shows nothing but still falls through to close the dialog.
        if (!list.isEmpty()) {
            // The book itself comes first, followed by its reviews
            final ArrayList<LibraryEntity> you = new ArrayList<LibraryEntity>();
            you.add((LibraryEntity)list.get(0));
            final Collection<LibraryEntity> reviews = ((LibraryEntity)list.get(0)).getReviews();
            boolean b = n != 0;
            // b starts true and is cleared only for a non-null, non-empty review list, so reviews
            // are added only then. For example, a book with two reviews yields [book, review1,
            // review2], and a book with none yields [book].
            if (reviews != null && !reviews.isEmpty()) {
                b = false;
            }
            if (!b) {
                final ArrayList<LibraryEntity> reviews2 = ((LibraryEntity)list.get(0)).getReviews();
                you.addAll(reviews2);
            }
            final LibraryDetailsView view = presenter.view;
            if (view != null) {
                view.showReviews(you, append);
            }
        }
        final LibraryDetailsView view = presenter.view;
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    public ReviewsLoadSuccess(LibraryLikePresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }
}

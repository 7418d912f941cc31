/*
 * Watches the search field's text and keeps the close button and the listener in step: empty text
 * hides the button and reports a clear, while other text reports the new query and shows the
 * button. The before and after hooks do nothing.
 */
package app.search.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.ui.view.searchview.SearchView;

import app.resources.ViewIds;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null or zero-length sequence counts as empty, so deleting the last character reports a
        // clear rather than a query of "".
        boolean isEmpty = charSequence == null || charSequence.length() == 0;

        if (isEmpty) {
            ((ImageView) searchView.findViewById(ViewIds.search_view_btn_close)).setVisibility(View.INVISIBLE);
            SearchListener mSearchListener = searchView.listener;
            if (mSearchListener != null) {
                mSearchListener.onSearchCleared();
            }
        } else {
            SearchListener mSearchListener = searchView.listener;
            if (mSearchListener != null) {
                mSearchListener.onQueryChanged(charSequence.toString());
            }
            ((ImageView) searchView.findViewById(ViewIds.search_view_btn_close)).setVisibility(View.VISIBLE);
        }
    }

    public void afterTextChanged(Editable editable) {

    }
}

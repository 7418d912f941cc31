/*
 * Resets the search view when its close button is clicked: empties the search field, hides the
 * close button and tells the view's listener that the search was cleared.
 */
package app.search.listener;

import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.searchview.SearchView;

import app.resources.ViewIds;

public final class SearchClearClickListener implements View.OnClickListener {

    public final SearchView searchView;

    public SearchClearClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    public final void onClick(View view) {
        SearchView searchView = this.searchView;

        ((CustomEditText) searchView.findViewById(ViewIds.search_view_edt_search)).setText("");
        ((ImageView) searchView.findViewById(ViewIds.search_view_btn_close)).setVisibility(View.INVISIBLE);

        // The listener is optional; with none set, only the field and the button are reset.
        SearchListener mSearchListener = searchView.listener;
        if (mSearchListener != null) {
            mSearchListener.onSearchCleared();
        }
    }
}

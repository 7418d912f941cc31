/*
 * Screen contract for the library list: it receives item lists with a reload flag, plus filter
 * options.
 */
package app.library.listing;

import au.com.dortelio.entity.LibraryEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface LibraryListView extends BaseView {
    /**
     * items is null when the request fails.
     */
    void showLibraryItems(boolean reload, List<LibraryEntity> items);

    void setFilterOptions(List<String> options);
}

/*
 * Callbacks for the add-item screen: the save outcome and the ISBN lookup result.
 */
package app.library.add;

import au.com.dortelio.entity.LibraryEntity;

import app.mvvm.BaseView;

public interface AddLibraryItemView extends BaseView
{
    void onAddResult(final boolean p0);
    
    void showLookupResult(final LibraryEntity p0);
}

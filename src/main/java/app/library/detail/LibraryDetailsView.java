/*
 * Callbacks the details handlers use for flagging, for review lists with an append flag, and for
 * status results.
 */
package app.library.detail;

import au.com.dortelio.entity.LibraryEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface LibraryDetailsView extends BaseView
{
    void onBookFlagged();
    
    void showReviews(final List<LibraryEntity> p0, final boolean p1);
    
    void showStatusResult(final String p0, final String p1);
}

/*
 * Turns the Open Library lookup response into a LibraryEntity for the add-item screen. The
 * response object is scanned for keys that start with "ISBN:", and the first entry that parses is
 * mapped and shown. An entry that throws while being read is skipped. If none succeeds, the view
 * receives null, the same no-match signal IsbnLookupFailure sends.
 */
package app.library.add;

import au.com.dortelio.entity.LibraryEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Set;

import kotlin.text.StringsKt;

public final class IsbnLookupSuccess implements Consumer
{
    /**
     * The ISBN the user asked for; it is stored on the entity instead of any number taken from the
     * response key.
     */
    public final String isbn;
    public final AddLibraryItemPresenter presenter;
    
    @Override
    public final void accept(final Object o) {
        final AddLibraryItemPresenter presenter = this.presenter;
        final String isbnNumber = this.isbn;
        final JsonObject jsonObject = (JsonObject)o;
        final Set<String> keySet = (Set<String>)jsonObject.keySet();
        final AddLibraryItemView view = presenter.view;
        if (view != null) {
            // The dialog is closed before parsing, so it goes away whatever the outcome.
            view.dismissProgressDialog();
        }
        // The first "ISBN:" entry that parses becomes the lookup result
        for (final String anObject : keySet) {
            // The prefix match is case-sensitive, so a key such as "isbn:1" is ignored.
            if (!StringsKt.startsWith(anObject, "ISBN:", false)) {
                continue;
            }
            try {
                final JsonObject asJsonObject = jsonObject.getAsJsonObject(anObject);
                // A missing "details" object leaves this null, and the next call throws a
                // NullPointerException; the catch turns that into skipping this entry.
                final JsonObject asJsonObject2 = asJsonObject.getAsJsonObject("details");
                final JsonArray asJsonArray = asJsonObject2.getAsJsonArray("authors");
                final JsonArray asJsonArray2 = asJsonObject2.getAsJsonArray("covers");
                final LibraryEntity libraryEntity = new LibraryEntity();
                libraryEntity.setIsbnNumber(isbnNumber);
                final JsonElement value = asJsonObject.get("bib_key");
                String authorName = "";
                String asString;
                // Absent fields become empty strings; a value that is an object makes getAsString
                // throw, which drops the whole entry.
                if (value == null || (asString = value.getAsString()) == null) {
                    asString = "";
                }
                libraryEntity.setBibKey(asString);
                final JsonElement value2 = asJsonObject2.get("title");
                String asString3;
                if (value2 == null || (asString3 = value2.getAsString()) == null) {
                    asString3 = "";
                }
                libraryEntity.setTitle(asString3);
                final JsonElement value3 = asJsonObject2.get("description");
                String asString5;
                if (value3 == null || (asString5 = value3.getAsString()) == null) {
                    asString5 = "";
                }
                libraryEntity.setDescription(asString5);
                // The author is set only when the list has an entry, using the first author's
                // "name", or "" if that author has none.
                if (asJsonArray != null && asJsonArray.size() > 0) {
                    final JsonElement value4 = asJsonArray.get(0).getAsJsonObject().get("name");
                    if (value4 != null) {
                        final String asString7 = value4.getAsString();
                        if (asString7 != null) {
                            authorName = asString7;
                        }
                    }
                    libraryEntity.setAuthor(authorName);
                }
                // Example: covers [8123] gives a thumbnail ending in "/b/id/8123-L.jpg"; with no
                // covers the thumbnail is left unset.
                if (asJsonArray2 != null && asJsonArray2.size() > 0) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("https://covers.openlibrary.org/b/id/");
                    sb.append(asJsonArray2.get(0).getAsBigInteger());
                    sb.append("-L.jpg");
                    libraryEntity.setThumbnail(sb.toString());
                }
                final AddLibraryItemView view2 = presenter.view;
                if (view2 != null) {
                    view2.showLookupResult(libraryEntity);
                }
            }
            catch (Exception ex) {
                continue;
            }
            // Reached only after a successful mapping, so later ISBN keys are never considered.
            return;
        }
        // Reached when no key matched or every matching entry threw.
        final AddLibraryItemView view3 = presenter.view;
        if (view3 != null) {
            view3.showLookupResult(null);
        }
    }

    public IsbnLookupSuccess(AddLibraryItemPresenter presenter, String isbn) {
        this.presenter = presenter;
        this.isbn = isbn;
    }
}

/*
 * RxJava predicate that keeps documents whose title contains the search text, lowercasing both
 * with the default locale. Documents without a title never pass, whatever the search text.
 */
package app.document.list;

import au.com.dortelio.entity.SettingEntity;

import io.reactivex.rxjava3.functions.Predicate;

/** Keeps the documents whose title contains the search text (case-insensitive). */
public final class TitleFilter implements Predicate<SettingEntity> {
    public final String filter;

    public TitleFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public boolean test(SettingEntity document) {
        String title = document.getTitle();
        return title != null && title.toLowerCase().contains(filter.toLowerCase());
    }
}

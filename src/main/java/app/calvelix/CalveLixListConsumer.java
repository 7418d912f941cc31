/*
 * Success handler for the news request that rewrites each entity in place before handing the list
 * to the view. Each date is parsed and reformatted for display, each link has one host name
 * replaced with another, and an image url is pulled out of the featured image JSON when one is
 * present. It then hides the progress dialog and shows the list, which also happens for a null or
 * empty list.
 */
package app.calvelix;

import android.text.format.DateFormat;

import au.com.dortelio.entity.NewsChild;
import au.com.dortelio.entity.CalveLixEntity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class CalveLixListConsumer implements io.reactivex.rxjava3.functions.Consumer<Object> {

    public final CalveLixPresenter presenter;

    public CalveLixListConsumer(final CalveLixPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void accept(final Object o) throws ParseException {
        final List list = (List) o;
        if (list != null && !list.isEmpty()) {
            final JsonParser parser = new JsonParser();
            // Locale.US keeps parsing independent of the device locale; a date string that does
            // not match this pattern makes parse throw ParseException out of accept.
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            for (final CalveLixEntity entity : (List<CalveLixEntity>) list) {
                entity.setDate(DateFormat.format("MMM dd, yyyy", format.parse(entity.getDate())).toString());
                // The replacement is case-sensitive and applies to every occurrence of the host
                // name in the link.
                entity.setLink(StringsKt.replace(entity.getLink(), "sector.thrivex.io", "thesector.com.au", false));
                final NewsChild acf = entity.getAcf();
                final String featuredImage = acf == null ? null : acf.getFeaturedImage();
                // Entities without extra fields, or with an empty featured image, are left without
                // a newly set image url.
                if (featuredImage == null || featuredImage.length() == 0) {
                    continue;
                }
                // The featured image is a JSON document holding the image url under data.url
                final JsonObject object = (JsonObject) parser.parse(featuredImage);
                if (object != null) {
                    entity.getAcf().setImageUrl(object.getAsJsonObject("data").get("url").getAsString());
                }
            }
        }
        final CalveLixView baseView = (CalveLixView) this.presenter.view;
        if (baseView != null) {
            baseView.dismissProgressDialog();
        }
        final CalveLixView view = (CalveLixView) this.presenter.view;
        if (view != null) {
            // Reached for a null or empty list too, so the view receives whatever the request
            // returned.
            view.showNews(list);
        }
    }
}

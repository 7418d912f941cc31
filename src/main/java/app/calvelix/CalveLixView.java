/*
 * Screen contract for the news list that adds a callback receiving the loaded entities.
 */
package app.calvelix;

import app.mvvm.BaseView;

import au.com.dortelio.entity.CalveLixEntity;

import java.util.List;

public interface CalveLixView extends BaseView {
    void showNews(final List<CalveLixEntity> p0);
}

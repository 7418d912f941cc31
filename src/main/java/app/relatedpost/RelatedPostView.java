/*
 * View contract for displaying related posts, with a reload flag.
 */
package app.relatedpost;

import au.com.dortelio.entity.MediaEntity;

import java.util.ArrayList;

import app.mvvm.BaseView;

public interface RelatedPostView extends BaseView {
    void showRelatedPosts(ArrayList<MediaEntity> posts, boolean reload);
}

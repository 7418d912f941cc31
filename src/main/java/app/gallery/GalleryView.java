/*
 * The contract the gallery screen fulfils to receive the loaded media list.
 */
package app.gallery;

import app.mvvm.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.List;

public interface GalleryView extends BaseView {

    void showMedia(List<MediaEntity> list);

}

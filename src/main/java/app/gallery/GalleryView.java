package app.gallery;

import app.core.main.base.BaseView;

import au.com.dortelio.entity.MediaEntity;

import java.util.List;

public interface GalleryView extends BaseView {

    void showMedia(List<MediaEntity> list);

}

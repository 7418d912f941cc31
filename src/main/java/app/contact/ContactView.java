package app.contact;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

import app.mobile.core.mvp.BaseView;

public interface ContactView extends BaseView {
  void showInfoList(List<InfoEntity> infoEntities);
}

/*
 * View contract for the contact screen: it receives the InfoEntity list taken from a response
 * body.
 */
package app.contact;

import au.com.dortelio.entity.InfoEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface ContactView extends BaseView {
  void showInfoList(List<InfoEntity> infoEntities);
}

/*
 * Receives statistics from MyStatPresenter once a successful response arrives.
 */
package app.mystat;

import app.mvvm.BaseView;

import au.com.dortelio.entity.StatEntity;

public interface MyStatView extends BaseView {
    void showStat(StatEntity data);
}

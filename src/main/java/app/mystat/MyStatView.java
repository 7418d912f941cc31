package app.mystat;

import app.base.BaseView;

import au.com.dortelio.entity.StatEntity;

public interface MyStatView extends BaseView {
    void showStat(StatEntity data);
}

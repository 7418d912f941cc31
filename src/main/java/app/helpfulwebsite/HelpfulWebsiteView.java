/*
 * Contract through which the helpful websites screen receives its list of websites.
 */
package app.helpfulwebsite;

import app.mvvm.BaseView;

import au.com.dortelio.entity.SettingEntity;

import java.util.List;

public interface HelpfulWebsiteView extends BaseView {
    void showWebsites(List<SettingEntity> settings);
}

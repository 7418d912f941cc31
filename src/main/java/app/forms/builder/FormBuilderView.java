/*
 * Contract for a screen that receives the loaded list of forms to display.
 */
package app.forms.builder;

import app.mvvm.BaseView;

import au.com.dortelio.entity.FormBuilderEntity;

import java.util.List;

public interface FormBuilderView extends BaseView {
    void showForms(List<FormBuilderEntity> list);
}

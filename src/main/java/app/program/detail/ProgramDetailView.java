/*
 * Screen contract for the program detail page: it receives a loaded program and the outcome of a
 * save.
 */
package app.program.detail;

import app.mvvm.BaseView;

import au.com.dortelio.entity.ProgramEntity;

public interface ProgramDetailView extends BaseView {
    void setSaveSuccess(boolean saveSuccess);
    void showProgram(ProgramEntity itemlist);
}

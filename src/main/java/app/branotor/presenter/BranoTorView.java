/*
 * View contract for the summaries screen, adding a method that displays a loaded list of
 * summaries.
 */
package app.branotor.presenter;

import au.com.dortelio.entity.BranoTorEntity;

import app.mvvm.BaseView;

import java.util.List;

public interface BranoTorView extends BaseView {

    void showSummaries(List<BranoTorEntity> summaryList);
}

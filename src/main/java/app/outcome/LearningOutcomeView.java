/*
 * Screen contract, on top of BaseView, for showing outcome lists with a flag, suggested tags, tag
 * options and an upload-tag result.
 */
package app.outcome;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UploadTagEntity;

import java.util.List;

import app.mvvm.BaseView;

public interface LearningOutcomeView extends BaseView {
    void showOutcomes(List<OutcomeEntity> list, boolean flag);

    void showSuggestedTags(List<String> list);

    void showTagOptions(List<String> list);

    void showUploadTag(UploadTagEntity uploadTagEntity);
}

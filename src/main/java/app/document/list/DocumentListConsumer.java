/*
 * Receives a filtered document list from an RxJava stream and passes it unchanged to the
 * activity's setupAdapter, on whichever thread the stream delivers.
 */
package app.document.list;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.documents.list.DocumentActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/** Shows the documents left by the search filter. */
public final class DocumentListConsumer implements Consumer<List<SettingEntity>> {
    public final DocumentActivity activity;

    public DocumentListConsumer(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<SettingEntity> documents) {
        activity.setupAdapter(documents);
    }
}

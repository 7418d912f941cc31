/*
 * Turns a fetched report list into display rows. Entries are sorted by child name, and a new
 * header entry is inserted before each run with the same child id. The view then receives the rows
 * and its progress dialog is closed.
 */
package app.listener.temperature;

import au.com.dortelio.entity.ReportEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;

public final class ReportGroupingConsumer implements Consumer {

    private final ReportPresenter presenter;

    public ReportGroupingConsumer(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        List<ReportEntity> list = List.class.cast(o);
        List<ReportEntity> newList = new ArrayList<>();
        // A null or empty list still reaches the view as an empty list, so the screen is cleared
        // and the dialog closed.
        if (list != null && !list.isEmpty()) {
            // Sort by child name
            Collections.sort(list, new ChildNameComparator<>());

            // Group by child
            String currentChildId = "";
            // The empty starting id gives the first item a header unless its own id is empty. For
            // example, A(id 1), A(id 1), B(id 2) becomes header A, A, A, header B, B.
            for (ReportEntity item : list) {
                if (!item.getChildId().equals(currentChildId)) {
                    // The header copies the child and room fields and is flagged as a header,
                    // which the adapter draws as a name and avatar row.
                    ReportEntity header = new ReportEntity();
                    currentChildId = item.getChildId();
                    header.setChild(item.getChild());
                    header.setChildId(item.getChildId());
                    header.setRoomName(item.getRoomName());
                    header.setRoomId(item.getRoomId());
                    header.setHeader(true);
                    newList.add(header);
                }
                newList.add(item);
            }
        }

        ReportView view = presenter.getView();
        if (view != null) view.showReport(newList);
        view = presenter.getView();
        if (view != null) view.dismissProgressDialog();
    }
}

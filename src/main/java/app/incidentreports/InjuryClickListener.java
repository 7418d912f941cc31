/*
 * Forwards a tap on an injury row to the adapter's ItemActionListener, passing the report, the
 * tapped view and the bound position.
 */
package app.incidentreports;

import android.view.View;

import app.common.recycler.ItemActionListener;

import au.com.dortelio.entity.InjuryEntity;

public final class InjuryClickListener implements View.OnClickListener {

    public final InjuryAdapter adapter;

    public final InjuryEntity injury;
    public final int position;

    public InjuryClickListener(InjuryAdapter injuryAdapter, InjuryEntity incidentReport, int position) {
        adapter = injuryAdapter;
        injury = incidentReport;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InjuryAdapter injuryAdapter = adapter;
        InjuryEntity incidentReport = injury;
        // The listener is read from the adapter at click time, so one set after binding is still
        // used. If there is none, the tap is ignored.
        ItemActionListener itemActionListener = injuryAdapter.itemActionListener;
        if (itemActionListener != null) {
            itemActionListener.onItemAction(incidentReport, view, position);
        }
    }
}

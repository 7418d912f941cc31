/*
 * Applies a spinner choice to the row's UserEntity through setSytalio and reports it to the
 * adapter's ItemActionListener, skipping the "--" option.
 */
package g.a.a.a.w1.nappyreport;

import android.view.View;
import android.widget.AdapterView;

import au.com.dortelio.entity.UserEntity;

import app.common.recycler.ItemActionListener;

import java.util.Objects;

public final class SytalioSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SytalioAdapter adapter;

    public final SytalioAdapter.SytalioViewHolder holder;

    public SytalioSpinnerListener(SytalioAdapter sytalioAdapter, SytalioAdapter.SytalioViewHolder sytalioViewHolder) {
        this.adapter = sytalioAdapter;
        this.holder = sytalioViewHolder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        UserEntity userEntity = (UserEntity) this.adapter.adapterItems.get(this.holder.getAdapterPosition());
        // The selected text is trimmed before the comparison, so " -- " also counts as the
        // placeholder: the entity stays unchanged and the listener is not called.
        String sytalio = this.holder.sytalioSpinner.getSelectedItem().toString().trim();
        if (Objects.equals(sytalio, "--")) {
            return;
        }
        // The entity is changed in place in adapterItems before the listener is called, so the
        // listener sees the new value.
        userEntity.setSytalio(sytalio);
        ItemActionListener itemActionListener = this.adapter.itemActionListener;
        if (itemActionListener != null) {
            // requireNonNull throws if the spinner reports a null view, before the listener is
            // called.
            Objects.requireNonNull(view);
            itemActionListener.onItemAction(userEntity, view, this.holder.getAdapterPosition());
        }
    }

    /**
     * A cleared selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * RecyclerView adapter for a mixed list of UserEntity rows. Room rows show only a header with the
 * room name. Child rows show a name, an avatar, a cream icon, a type icon and a spinner of sytalio
 * change options. Each holder attaches a SytalioItemClickListener to the name and a
 * SytalioSpinnerListener to the spinner. Both listeners look up the current row in adapterItems
 * and report to the shared ItemActionListener.
 */
package g.a.a.a.w1.nappyreport;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.auth.UiUtils;

import java.util.Arrays;
import java.util.List;

public final class SytalioAdapter extends BaseRecyclerAdapter {

    /**
     * setContext runs before setItems and before any holder is made, because the holder
     * constructor calls getContext() to build the spinner adapter and tint.
     */
    public SytalioAdapter(Context context, ItemActionListener itemActionListener, List<UserEntity> list) {
        super();
        setContext(context);
        setItems(list);
        this.itemActionListener = itemActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_sytalio, viewGroup, false);
        return new SytalioViewHolder(inflateLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2;
        SytalioViewHolder sytalioViewHolder = (SytalioViewHolder) viewHolder;
        UserEntity userEntity = (UserEntity) this.adapterItems.get(i);
        // Room rows hide the detail block and return early, so none of the child fields below are
        // bound for them.
        if (userEntity.isRoomObject()) {
            sytalioViewHolder.detailLayout.setVisibility(View.GONE);
            sytalioViewHolder.headerText.setVisibility(View.VISIBLE);
            sytalioViewHolder.headerText.setText(userEntity.getRoomName());
            return;
        }
        sytalioViewHolder.nameView.setText(userEntity.getName());
        // Header and detail visibility are both set on every child bind, because a recycled holder
        // may last have shown a room row.
        sytalioViewHolder.headerText.setVisibility(View.GONE);
        sytalioViewHolder.detailLayout.setVisibility(View.VISIBLE);
        UiUtils.INSTANCE.loadImageWithSize(getContext(), sytalioViewHolder.avatarImage, userEntity.getPicture(), 2);
        // Both branches set visibility, so a recycled row never keeps the previous child's cream
        // icon.
        if (userEntity.isSytalioRashCream()) {
            sytalioViewHolder.creamIcon.setVisibility(View.VISIBLE);
        } else {
            sytalioViewHolder.creamIcon.setVisibility(View.GONE);
        }
        if (userEntity.getSytalioType() != null) {
            String sytalioType = userEntity.getSytalioType();
            if (sytalioType != null) {
                // The hash code narrows the choice and equals confirms it, so a string whose hash
                // matches but whose text differs still gets 0. Matching is exact and
                // case-sensitive: "Sleep Sytalio" maps to ic_sytalio_sleep, "Sytalio" to
                // ic_listing_sytalio and "Toilet Training" to ic_sytalio_toilet.
                int hashCode = sytalioType.hashCode();
                if (hashCode != -976040563) {
                    if (hashCode != 75035590) {
                        if (hashCode == 801513757 && sytalioType.equals("Sleep Sytalio")) {
                            i2 = R.drawable.ic_sytalio_sleep;
                        } else {
                            i2 = 0;
                        }
                    } else if (sytalioType.equals("Sytalio")) {
                        i2 = R.drawable.ic_listing_sytalio;
                    } else {
                        i2 = 0;
                    }
                } else if (sytalioType.equals("Toilet Training")) {
                    i2 = R.drawable.ic_sytalio_toilet;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
        } else {
            i2 = 0;
        }
        // Zero means no matching type, including a null type, and hides the icon. For example,
        // "toilet training" in lower case gives 0, so no icon is shown.
        if (i2 != 0) {
            sytalioViewHolder.typeIcon.setVisibility(View.VISIBLE);
            sytalioViewHolder.typeIcon.setImageResource(i2);
        } else {
            sytalioViewHolder.typeIcon.setVisibility(View.GONE);
        }
    }

    public final class SytalioViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;

        public ImageView creamIcon;

        public LinearLayout detailLayout;

        public TextView headerText;

        public TextView nameView;

        /**
         * Its options come from R.array.sytalioChangesFull and are set once per holder in the
         * constructor.
         */
        public Spinner sytalioSpinner;

        public ImageView typeIcon;

        public SytalioViewHolder(View view) {
            super(view);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            this.avatarImage = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            this.sytalioSpinner = (Spinner) view.findViewById(ViewIds.item_report_sytalio_spn);
            this.headerText = (CustomTextView) view.findViewById(ViewIds.item_sytalio_tv_header);
            this.detailLayout = (LinearLayout) view.findViewById(ViewIds.item_report_cv_detail);
            this.creamIcon = (ImageView) view.findViewById(ViewIds.item_report_imv_cream);
            this.typeIcon = (ImageView) view.findViewById(ViewIds.item_report_imv_type);
            // The string array is copied into a list for the ArrayAdapter. The adapter uses
            // item_spn_sytalio for the closed spinner and item_spn_sytalio_drop_down for the open
            // list.
            String[] stringArray = SytalioAdapter.this.getContext().getResources().getStringArray(R.array.sytalioChangesFull);
            Context context = SytalioAdapter.this.getContext();
            Spinner spinner = this.sytalioSpinner;
            List list = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(stringArray, stringArray.length));
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, R.layout.item_spn_sytalio, list);
            arrayAdapter.setDropDownViewResource(R.layout.item_spn_sytalio_drop_down);
            spinner.setAdapter(arrayAdapter);
            // The spinner background is tinted with colorPrimary using SRC_ATOP, which recolours
            // the drawable's opaque pixels and keeps its shape.
            Drawable background = spinner.getBackground();
            background.setColorFilter(context.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            // Both listeners get the adapter and this holder, so they can find the row by its
            // adapter position when the event happens, not the position when the holder was made.
            this.nameView.setOnClickListener(new SytalioItemClickListener(SytalioAdapter.this, this));
            this.sytalioSpinner.setOnItemSelectedListener(new SytalioSpinnerListener(SytalioAdapter.this, this));
        }
    }
}

/*
 * Binds library items to rows of the item_library layout. Each row shows a title, a description,
 * the number prefixed with "ISBN:", a picture with a square placeholder, and a status label shown
 * only for borrowed items. A click on the whole row is forwarded through LibraryItemClickListener
 * to the activity.
 */
package app.library.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import app.text.util.TextHelper;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryListAdapter extends BaseRecyclerAdapter {
    public LibraryListAdapter(BaseActivity act) {
        super();
        setContext(act);
        // The activity must implement ItemActionListener, or this cast throws ClassCastException.
        itemActionListener = (ItemActionListener) act;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LibraryListAdapter.ListViewHolder viewHolder = (LibraryListAdapter.ListViewHolder) holder;
        LibraryEntity item = (LibraryEntity) this.adapterItems.get(position);
        String isbn = Intrinsics.stringPlus("ISBN:", item.getIsbnNumber());
        // Holder views are used without null checks, so item_library must contain all five ids.
        viewHolder.title.setText(item.getTitle());
        viewHolder.description.setText(item.getDescription());
        viewHolder.isbn.setText(isbn);
        UiUtils.INSTANCE.loadImage(this.getContext(), viewHolder.thumb, item.getPicture(), R.drawable.imv_placeholder_square, 0);
        TextView statusView = viewHolder.status;
        String status = item.getStatus();
        // 8 is View.GONE and 0 is View.VISIBLE. Only an exact, case-sensitive "borrowed" shows the
        // label; "Borrowed", "available", empty or null all hide it.
        statusView.setVisibility(status == null || status.length() == 0
                || !Intrinsics.areEqual(item.getStatus(), "borrowed") ? 8 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextHelper.inflateLayout(parent, "parent", R.layout.item_library, parent, false);
        return new LibraryListAdapter.ListViewHolder(view);
    }

    public final class ListViewHolder extends RecyclerView.ViewHolder {
        public final TextView description;
        public final TextView title;
        public final TextView status;
        public final TextView isbn;
        public final ImageView thumb;

        public ListViewHolder(View view) {
            super(view);
            this.status = (CustomTextView) view.findViewById(ViewIds.item_library_tv_status);
            this.title = (CustomTextView) view.findViewById(ViewIds.item_library_tv_title);
            this.description = (CustomTextView) view.findViewById(ViewIds.item_library_tv_des);
            this.isbn = (CustomTextView) view.findViewById(ViewIds.item_library_tv_isbn);
            this.thumb = (ScalingImageView) view.findViewById(ViewIds.item_library_imv_thumb);
            // The listener is set once per holder and looks up the position when tapped, so it
            // stays correct after rows move.
            view.setOnClickListener(new LibraryItemClickListener(LibraryListAdapter.this, this));
        }
    }
}

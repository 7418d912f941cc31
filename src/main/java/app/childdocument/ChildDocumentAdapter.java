/*
 * Shows a list of InfoEntity documents, each row with a PDF or image icon and the document title,
 * and forwards row clicks to the hosting context. The constructor stores the context and items in
 * the base adapter and takes the context as the ItemActionListener. Each view holder wires its row
 * to a ChildDocumentItemClickListener, which looks up the clicked item and calls that listener.
 */
package app.childdocument;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources.ViewIds;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;

import java.util.List;

import kotlin.text.StringsKt;

public final class ChildDocumentAdapter extends BaseRecyclerAdapter {
    public ChildDocumentAdapter(Context context, List<InfoEntity> items) {
        setContext(context);
        setItems(items);

        // The context must implement ItemActionListener; any other context makes this cast throw a
        // ClassCastException when the adapter is built.
        this.itemActionListener = (ItemActionListener) context;
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        int position
    ) {
        ChildDocumentViewHolder viewHolder = (ChildDocumentViewHolder) holder;
        Object item = this.adapterItems.get(position);
        InfoEntity doc = (InfoEntity) item;
        String mediaUrl = doc.getMediaUrl();
        // The check is case-sensitive because the last argument is false, so "report.pdf" gets the
        // PDF icon while "report.PDF" or "photo.jpg" get the image icon.
        if (StringsKt.endsWith(
                mediaUrl,
                ".pdf",
                false
            )) {
            viewHolder.icon.setImageResource(R.drawable.ic_action_pdf);
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_type_image);
        }
        viewHolder.title.setText(doc.getTitle());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE; attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = ((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(
            R.layout.item_child_document,
            parent,
            false
        );
        return new ChildDocumentAdapter.ChildDocumentViewHolder(view);
    }


    /**
     * Inner rather than static, so the click listener can receive the enclosing adapter through
     * ChildDocumentAdapter.this.
     */
    public final class ChildDocumentViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ChildDocumentViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(ViewIds.item_child_document_type);
            // The title view is cast to CustomClickTextView but held as a plain TextView, which is
            // all the binding needs.
            this.title = (CustomClickTextView) itemView.findViewById(ViewIds.item_child_document_title);
            ((LinearLayout) itemView.findViewById(ViewIds.item_child_document)).setOnClickListener(
                new ChildDocumentItemClickListener(
                    ChildDocumentAdapter.this,
                    this
                )
            );
        }
    }
}

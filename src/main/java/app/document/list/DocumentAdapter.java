/*
 * Feeds an expandable list of BaseEntity items. ExpandableAdapter builds the folder and document
 * layout from the list passed to its constructor, while this class creates the two row holders and
 * fills them. Folder rows show the entity's group title. Document rows treat the child as a
 * SettingEntity, show its title, and pass clicks to the DocumentActivity acting as
 * ItemActionListener, along with the row's current adapter position. expandItem lets callers that
 * hold a TreeItem open a group.
 */
package app.document.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.ui.expandable.BaseChildHolder;
import app.ui.expandable.BaseParentHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.tree.TreeItem;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.documents.list.DocumentActivity;

import java.util.List;

/** Documents grouped by folder: a header row per folder, a row per document; a click on a document opens it. */
public final class DocumentAdapter extends ExpandableAdapter<BaseEntity, BaseEntity, DocumentAdapter.FolderHolder, DocumentAdapter.DocumentHolder> {
    /**
     * The same list reference is handed to the superclass constructor.
     */
    public final List<BaseEntity> items;
    public final ItemActionListener listener;
    public final LayoutInflater inflater;

    public DocumentAdapter(DocumentActivity activity, List<BaseEntity> items) {
        super(items);
        this.items = items;
        // This compiles only because DocumentActivity is an ItemActionListener, so any activity
        // used here must implement that interface.
        this.listener = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void expandItem(TreeItem item) {
        // The cast throws ClassCastException unless the TreeItem is also a BaseEntity.
        expand((BaseEntity) item);
    }

    @Override
    public FolderHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(inflater.inflate(R.layout.item_document_header, parent, false));
    }

    @Override
    public DocumentHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new DocumentHolder(inflater.inflate(R.layout.item_document, parent, false));
    }

    @Override
    public void onBindParentViewHolder(FolderHolder holder, int parentPosition, BaseEntity folder) {
        holder.header.setText(folder.getGroupTitle());
    }

    @Override
    public void onBindChildViewHolder(DocumentHolder holder, int parentPosition, int childPosition, BaseEntity child) {
        // Every child is expected to be a SettingEntity; any other BaseEntity child throws
        // ClassCastException here.
        final SettingEntity document = (SettingEntity) child;
        holder.title.setText(document.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it follows
                // moves made since binding; it can be RecyclerView.NO_POSITION while the row is
                // being removed.
                listener.onItemAction(document, view, holder.getAdapterPosition());
            }
        });
    }

    public static final class FolderHolder extends BaseParentHolder<BaseEntity, BaseEntity> {
        public final TextView header;

        public FolderHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(ViewIds.item_document_tv_header);
        }
    }

    public static final class DocumentHolder extends BaseChildHolder<BaseEntity> {
        public final TextView title;

        public DocumentHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.item_document_tv_doc);
        }
    }
}

/*
 * Shows media posts as a single-choice list of checkbox rows, each text flattened to one line, cut
 * to a resource-defined length and followed by its date when present. Binding records the selected
 * item in selectedEntity, which RelatedPostClickListener reads to clear the old choice.
 */
package app.relatedpost;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources.ViewIds;

import app.mvvm.ui.BaseRecyclerAdapter;

import java.util.Objects;

public final class RelatedPostAdapter extends BaseRecyclerAdapter {
    /**
     * Set whenever a selected item is bound and not reset otherwise, so it keeps the last selected
     * item seen.
     */
    public MediaEntity selectedEntity;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            TextView textView = (CustomClickTextView) view.findViewById(ViewIds.item_related_post_tv_post);
            this.title = textView;
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_related_post_cb_check);
            this.checkBox = checkBox;
            view.setOnClickListener(new RelatedPostClickListener(RelatedPostAdapter.this, this));
        }
    }

    public RelatedPostAdapter(Context context) {
        super();
        setContext(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MediaEntity entity = (MediaEntity) this.adapterItems.get(position);
        viewHolder.checkBox.setChecked(entity.isSelected());
        if (entity.isSelected()) {
            this.selectedEntity = entity;
        }
        // An empty or null title falls back to the post text; if that is null too, requireNonNull
        // throws.
        String title = TextUtils.isEmpty(entity.getTitle()) ? entity.getPost() : entity.getTitle();
        Objects.requireNonNull(title);

        String empty = "";
        // Removing line breaks keeps the text on one line before its length is measured.
        String text = title.replace("\n", empty).replace("\r", empty);
        int integer = getContext().getResources().getInteger(R.integer.related_post_max_char);
        // For example, with a limit of 50 a 60-character text becomes its first 50 characters plus
        // an ellipsis, 53 in all.
        if (text.length() > integer) {
            String substring = text.substring(0, integer);
            text = substring + "...";
        }

        StringBuilder postAndDate = new StringBuilder();
        postAndDate.append(text);
        if (entity.getDateAdded() != null) {
            // The date uses the pattern abbreviated month, two-digit day, comma, four-digit year,
            // inside parentheses after a space.
            postAndDate.append(empty + " (" + entity.getDateAdded().getDateString("MMM dd, yyyy") + ")");
        }

        String post = postAndDate.toString();

        viewHolder.title.setText(post);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_post, parent, false);
        return new ViewHolder(inflate);
    }
}

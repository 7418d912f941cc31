/*
 * Feeds a RecyclerView for the library detail screen. Position 0 shows a book's picture, title,
 * author, description, borrow button and like state, and every later position shows a review's
 * user, text and date. The current user's id is read once from preferences in the constructor and
 * compared with each book's borrowers and likes during binding. One holder class serves both row
 * layouts, so any view lookup may be null, and binding checks the views before use. Taps on the
 * borrow and like buttons go to listeners built with this adapter and the holder.
 */
package app.library.detail;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.UiUtils;
import app.mvvm.ui.BaseRecyclerAdapter;
import app.common.recycler.ItemActionListener;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LibraryDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Id of the signed-in user, read from "pref_user_id" at construction. It is "" when
     * preferences are unavailable and is not re-read afterwards.
     */
    public String userId;
    public LibraryDetailAdapter(BaseActivity act, List<LibraryEntity> items) {
        super();
        setContext(act);
        setItems(items);
        // The activity must implement ItemActionListener, or this cast throws ClassCastException
        // at construction.
        itemActionListener = (ItemActionListener) act;
        String savedUserId = "";
        // If preferences are not loaded, or the stored value is null, userId stays empty.
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String value = prefs.getString("pref_user_id", "");
            if (value != null) {
                savedUserId = value;
            }
        }
        userId = savedUserId;
    }

    @Override
    public long getItemId(int position) {
        // The id is the value getDate returns for the item's added date, or 0 when there is none.
        // Items with no date, or with the same date, therefore report the same id.
        LibraryEntity item = (LibraryEntity) adapterItems.get(position);
        BaseEntity.DateEntity dateAdded = item.getDateAdded();
        long id = dateAdded != null ? dateAdded.getDate() : 0L;
        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        LibraryEntity item = (LibraryEntity) adapterItems.get(position);
        // getItemViewType returns 1 only for position 0, so the first item is bound as the book
        // and all others as reviews.
        switch (getItemViewType(position)) {
            case 1:
                // thumb is used without a null check, so the detail layout must contain it.
                UiUtils.INSTANCE.loadImage(getContext(), viewHolder.thumb, item.getPicture(), R.drawable.imv_placeholder_square, 0);
                if (viewHolder.title != null) {
                    viewHolder.title.setText(item.getTitle());
                }

                if (viewHolder.description != null) {
                    viewHolder.description.setText(item.getDescription());
                }

                if (viewHolder.author != null) {
                    viewHolder.author.setText(item.getAuthor());
                }

                // The current user holds this book if they are among its borrowers
                boolean borrowedByUser = false;
                List<LibraryEntity> borrowers = item.getBorrowers();
                if (borrowers != null && !borrowers.isEmpty()) {
                    for (LibraryEntity borrower : item.getBorrowers()) {
                        // Intrinsics.areEqual is a null-safe equals, so a borrower with a null
                        // user id simply doesn't match.
                        if (Intrinsics.areEqual(borrower.getUserId(), userId)) {
                            borrowedByUser = true;
                            break;
                        }
                    }
                }

                // Both conditions are required: a book with status "borrowed" whose borrower is
                // someone else still shows the borrow state. The chosen state is also written to
                // the entity through setChecked, so it matches the button text.
                if (Intrinsics.areEqual(item.getStatus(), "borrowed") && borrowedByUser) {
                    item.setChecked(true);
                    if (viewHolder.borrowButton != null) {
                        viewHolder.borrowButton.setBackgroundResource(R.drawable.bg_red_radius_5);
                    }

                    if (viewHolder.borrowButton != null) {
                        viewHolder.borrowButton.setText(R.string.return_this_book);
                    }
                } else {
                    item.setChecked(false);
                    if (viewHolder.borrowButton != null) {
                        viewHolder.borrowButton.setBackgroundResource(R.drawable.bg_menu_people);
                    }

                    if (viewHolder.borrowButton != null) {
                        viewHolder.borrowButton.setText(R.string.borrow_this_book);
                    }
                }

                if (viewHolder.reviewsLabel != null) {
                    byte visibility;
                    // 8 is View.GONE and 0 is View.VISIBLE. A count of 1 means only the book row
                    // exists, so the reviews label is hidden. For example, a book with three
                    // reviews gives a count of 4 and shows the label.
                    if (this.getItemCount() == 1) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }

                    viewHolder.reviewsLabel.setVisibility(visibility);
                }

                if (viewHolder.likesText != null) {
                    viewHolder.likesText.setText(String.valueOf(item.getTotalLikes()));
                }

                // There are three icons. No likes at all gives ic_action_like. Likes that don't
                // include the current user give ic_action_like_border. A like whose user id equals
                // userId gives ic_action_liked.
                int likeIcon;
                List<LibraryEntity> likes = item.getLikes();
                if (likes != null && !likes.isEmpty()) {
                    LibraryEntity ownLike = null;
                    for (LibraryEntity like : item.getLikes()) {
                        if (Intrinsics.areEqual(like.getUserId(), userId)) {
                            ownLike = like;
                            break;
                        }
                    }
                    likeIcon = ownLike != null ? R.drawable.ic_action_liked : R.drawable.ic_action_like_border;
                } else {
                    likeIcon = R.drawable.ic_action_like;
                }

                ImageView likeButton = viewHolder.likeButton;
                if (likeButton != null) {
                    likeButton.setImageResource(likeIcon);
                    break;
                }
                break;
            // Review rows come from the review layout, so only the review views are set here.
            default:
                if (viewHolder.userName != null) {
                    viewHolder.userName.setText(item.getUser());
                }

                if (viewHolder.reviewText != null) {
                    viewHolder.reviewText.setText(item.getReview());
                }

                if (viewHolder.reviewDate != null) {
                    BaseEntity.DateEntity dateAdded = item.getDateAdded();
                    // A missing date passes null to setText, which clears any date left over from
                    // a recycled row.
                    viewHolder.reviewDate.setText(dateAdded != null ? dateAdded.getDateString("MMM dd, yyyy") : null);
                }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 1 inflates the detail layout and every other type the review layout; both are
        // wrapped in DetailViewHolder.
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_detail, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_review, parent, false);
        }

        return new DetailViewHolder(itemView);
    }

    // The first row shows the book details, the following rows are reviews
    @Override
    public int getItemViewType(int position) {
        byte type;
        if (position == 0) {
            type = 1;
        } else {
            type = 0;
        }

        return type;
    }

    /**
     * Holds the views of both row layouts. findViewById returns null for ids the inflated layout
     * lacks, which is why binding null-checks these fields.
     */
    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView borrowButton;
        public final TextView author;
        public final ImageView thumb;
        public final ImageView likeButton;
        public final TextView likesText;
        public final TextView description;
        public final TextView title;
        public final TextView reviewsLabel;
        public final TextView reviewText;
        public final TextView reviewDate;
        public final TextView userName;

        public DetailViewHolder(View view) {
            super(view);
            this.thumb = (ScalingImageView) view.findViewById(ViewIds.item_library_details_imv_thumb);
            this.title = (CustomTextView) view.findViewById(ViewIds.item_library_details_tv_title);
            this.author = (CustomTextView) view.findViewById(ViewIds.item_library_details_tv_author);
            this.description = (CustomTextView) view.findViewById(ViewIds.item_library_details_tv_des);
            this.borrowButton = (CustomTextView) view.findViewById(ViewIds.item_library_detail_btn_borrow);
            this.reviewsLabel = (CustomTextView) view.findViewById(ViewIds.item_library_detail_lb_reviews);
            this.likeButton = (CustomImageButton) view.findViewById(ViewIds.item_library_detail_btn_like);
            this.likesText = (CustomTextView) view.findViewById(ViewIds.item_library_detail_tv_like);
            this.userName = (CustomTextView) view.findViewById(ViewIds.item_library_review_tv_name);
            this.reviewDate = (CustomTextView) view.findViewById(ViewIds.item_library_review_tv_date);
            this.reviewText = (CustomTextView) view.findViewById(ViewIds.item_library_review_tv_review);
            // Listeners are attached once, when the holder is created, and only if the layout has
            // the button.
            if (this.borrowButton != null) {
                this.borrowButton.setOnClickListener(new LibraryItemClickListener(LibraryDetailAdapter.this, this));
            }

            if (this.likeButton != null) {
                this.likeButton.setOnClickListener(new LibraryItemTapListener(LibraryDetailAdapter.this, this));
            }

        }

    }
}

/*
 * Expandable two-level list in which each parent BaseEntity is a titled group and each child is a
 * HomePopupEntity. Parents and children both inflate item_timeline_info. A group holder shows only
 * its header with an expand arrow. A child holder shows either a user row or an outcome text with
 * an optional cup icon. The child's form depends on its parent's title, which is compared against
 * localized string resources, so group titles must equal those strings exactly to get the user-row
 * form.
 */
package app.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ViewIds;
import app.ui.expandable.BaseChildHolder;
import app.ui.expandable.BaseParentHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.tree.TreeItem;
import app.auth.UiUtils;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.kindalin.R;

import java.util.List;
import java.util.Objects;

public final class TimelineAdapter extends ExpandableAdapter
{
    /**
     * This context is used for string resource lookups during binding and for loading avatars.
     */
    public final Context mCtx;
    
    /**
     * ExpandableAdapter keeps the groups as parents, and onBindChildViewHolder reads those parents
     * by position.
     */
    public TimelineAdapter(final Context mCtx, final List<? extends BaseEntity> groups) {
        super(groups);
        this.mCtx = mCtx;
    }

    /**
     * Looks up all seven child views once. The layout is the one groups use, so binding must hide
     * the header part.
     */
    public final class ChildViewHolder extends BaseChildHolder<BaseEntity>
    {
        public final TextView nameView;
        public final TextView typeView;
        public final TextView outcomeView;
        public final ImageView avatarView;
        public final TextView headerView;
        public final LinearLayout rowLayout;
        public final ImageView cupView;

        public ChildViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(ViewIds.item_timeline_info_imv_avatar);
            avatarView = (ImageView)viewById;
            final View viewById2 = view.findViewById(ViewIds.item_timeline_info_tv_name);
            nameView = (TextView)viewById2;
            final View viewById3 = view.findViewById(ViewIds.item_timeline_info_tv_type);
            typeView = (TextView)viewById3;
            final View viewById4 = view.findViewById(ViewIds.item_timeline_info_ll);
            rowLayout = (LinearLayout)viewById4;
            final View viewById5 = view.findViewById(ViewIds.item_timeline_info_tv_header);
            headerView = (TextView)viewById5;
            final View viewById6 = view.findViewById(ViewIds.item_timeline_info_tv_outcome);
            outcomeView = (TextView)viewById6;
            final View viewById7 = view.findViewById(ViewIds.item_timeline_info_imv_cup);
            cupView = (ImageView)viewById7;
        }
    }
    
    /**
     * Uses only the row layout and header from the shared layout. The header text carries the
     * expand arrow.
     */
    public final class GroupViewHolder extends BaseParentHolder<BaseEntity, BaseEntity>
    {
        public LinearLayout rowLayout;
        public TextView headerView;

        /**
         * This uses the same icon rule as onBindParentViewHolder, so a toggled header and a
         * freshly bound header look alike.
         */
        @Override
        public void onExpansionToggled(final boolean isExpanded) {
            // The arrow follows the holder's stored expanded state
            headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more, 0);
        }

        public GroupViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(ViewIds.item_timeline_info_ll);
            rowLayout = (LinearLayout)viewById;
            final View viewById2 = view.findViewById(ViewIds.item_timeline_info_tv_header);
            headerView = (TextView)viewById2;
        }
    }
    
    @Override
    public void onBindChildViewHolder(final BaseChildHolder baseChildHolder, final int parentPosition, final int childPosition, final Object o) {
        final ChildViewHolder baseChildHolder2 = (ChildViewHolder)baseChildHolder;
        final BaseEntity baseEntity = (BaseEntity)o;
        // The parent entity is fetched by position because its title, not the child, decides which
        // form the child row takes.
        final BaseEntity baseEntity2 = (BaseEntity)super.parents.get(parentPosition);
        // The cast assumes every child in every group is a HomePopupEntity.
        final HomePopupEntity homePopupEntity = (HomePopupEntity)baseEntity;
        // The header is always hidden for children, since it belongs to the group form of the
        // shared layout.
        baseChildHolder2.headerView.setVisibility(View.GONE);
        // Objects.equals tolerates a null group title, which matches neither string and falls
        // through to the outcome form.
        if (Objects.equals(baseEntity2.getGroupTitle(), mCtx.getString(R.string.title_likes)) || Objects.equals(baseEntity2.getGroupTitle(), mCtx.getString(R.string.viewed_by))) {
            // In the likes and viewed-by groups, the cup and outcome views are hidden and the user
            // row is shown. Every visibility is set explicitly because holders are recycled across
            // both forms.
            baseChildHolder2.cupView.setVisibility(View.GONE);
            baseChildHolder2.outcomeView.setVisibility(View.GONE);
            baseChildHolder2.rowLayout.setVisibility(View.VISIBLE);
            baseChildHolder2.avatarView.setVisibility(View.VISIBLE);
            baseChildHolder2.typeView.setVisibility(View.VISIBLE);
            baseChildHolder2.nameView.setText((CharSequence)homePopupEntity.getUsername());
            baseChildHolder2.typeView.setText((CharSequence)homePopupEntity.getUserType());
            final UiUtils the = UiUtils.INSTANCE;
            final Context context = mCtx;
            // The avatar is loaded by the user's id, with the user type as the image category.
            the.loadProcessedImage(context, baseChildHolder2.avatarView, homePopupEntity.getId(), homePopupEntity.getUserType(), false);
        }

        else {
            // In every other group, the child's info text picks the cup icon. For example, info
            // equal to the cup_safety string shows ic_cup_safety, and any unmatched text hides the
            // cup but still shows the text.
            final String info = homePopupEntity.getInfo();
            // The mastery cup sets the same text and visibility as the shared tail below, only in
            // a different order.
            if (Objects.equals(info, mCtx.getString(R.string.cup_mastery))) {
                baseChildHolder2.cupView.setVisibility(View.VISIBLE);
                baseChildHolder2.cupView.setImageResource(R.drawable.ic_cup_mastery);
                baseChildHolder2.outcomeView.setText((CharSequence)homePopupEntity.getInfo());
                baseChildHolder2.rowLayout.setVisibility(View.GONE);
                baseChildHolder2.outcomeView.setVisibility(View.VISIBLE);
            }
            else {
                if (Objects.equals(info, mCtx.getString(R.string.cup_connection))) {
                    baseChildHolder2.cupView.setVisibility(View.VISIBLE);
                    baseChildHolder2.cupView.setImageResource(R.drawable.ic_cup_connection);
                }
                else if (Objects.equals(info, mCtx.getString(R.string.cup_safety))) {
                    baseChildHolder2.cupView.setVisibility(View.VISIBLE);
                    baseChildHolder2.cupView.setImageResource(R.drawable.ic_cup_safety);
                }
                else if (Objects.equals(info, mCtx.getString(R.string.cup_fun))) {
                    baseChildHolder2.cupView.setVisibility(View.VISIBLE);
                    baseChildHolder2.cupView.setImageResource(R.drawable.ic_cup_fun);
                }
                else if (Objects.equals(info, mCtx.getString(R.string.cup_freedom))) {
                    baseChildHolder2.cupView.setVisibility(View.VISIBLE);
                    baseChildHolder2.cupView.setImageResource(R.drawable.ic_cup_freedom);
                }
                else {
                    // The cup is hidden here so that a recycled holder does not keep an icon from
                    // an earlier bind.
                    baseChildHolder2.cupView.setVisibility(View.GONE);
                }
                baseChildHolder2.outcomeView.setText((CharSequence)homePopupEntity.getInfo());
                // The user row is hidden in the outcome form, leaving the cup and outcome text.
                baseChildHolder2.rowLayout.setVisibility(View.GONE);
                baseChildHolder2.outcomeView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onBindParentViewHolder(final BaseParentHolder baseParentHolder, final int parentPosition, final TreeItem treeItem) {
        final GroupViewHolder baseParentHolder2 = (GroupViewHolder)baseParentHolder;
        // The tree item is cast to BaseEntity to read its group title.
        final BaseEntity baseEntity = (BaseEntity)treeItem;
        // A group row is header-only: the user row from the shared layout is hidden.
        baseParentHolder2.rowLayout.setVisibility(View.GONE);
        baseParentHolder2.headerView.setVisibility(View.VISIBLE);
        baseParentHolder2.headerView.setText((CharSequence)baseEntity.getGroupTitle());
        // The arrow is chosen from the holder's expanded flag at bind time: expand-less when
        // expanded, expand-more otherwise.
        baseParentHolder2.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, baseParentHolder2.expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more, 0);
    }


    @Override
    public BaseChildHolder onCreateChildViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Context context = viewGroup.getContext();
        // Children and groups inflate the same layout, and viewType is ignored. The holders differ
        // only in which views they look up and show.
        final int n2 = R.layout.item_timeline_info;
        final LayoutInflater from = LayoutInflater.from(context);
        final View view = from.inflate(n2, viewGroup, false);

        return new ChildViewHolder(view);
    }

    @Override
    public BaseParentHolder onCreateParentViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Context context = viewGroup.getContext();
        final int n2 = R.layout.item_timeline_info;
        final LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = from.inflate(n2, viewGroup, false);

        return new GroupViewHolder(view);
    }
}

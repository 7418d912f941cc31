/*
 * Expandable RecyclerView adapter for the menu screen. Group rows show either a room header (staff
 * avatars, a child count and a green or red ratio colour) or a diary title. Child rows show a
 * user, a form-builder entry or a diary entry. Expansion state flows in a set order: addTreeItem
 * collects the opened groups, then setVisibleList turns the requested rows into flatNodes and
 * clears that set. getExpandedState and getVisibleList read flatNodes back. The bind methods
 * branch on the entity's runtime type, and each one resets shared views before showing the ones
 * its type needs.
 */
package app.diary.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.UiUtils;
import app.common.recycler.ItemActionListener;
import app.resources.ViewIds;
import app.text.util.TextHelper;
import app.ui.expandable.BaseChildHolder;
import app.ui.expandable.BaseParentHolder;
import app.ui.expandable.ExpandableAdapter;
import app.ui.tree.TreeItem;
import app.ui.tree.TreeNode;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.FormBuilderEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MenuAdapter extends ExpandableAdapter {
    /**
     * Kept apart from the list given to super and starts empty. When it holds entries,
     * onBindParentViewHolder takes each group's entity from here by group position instead of
     * using the bound item.
     */
    public ArrayList<BaseEntity> items;
    public final Context context;
    public final ItemActionListener listener;
    public final LayoutInflater inflater;
    public static final int DEFAULT_TYPE;


    /**
     * The supplied items go only to ExpandableAdapter; nothing here copies them into this.items.
     */
    public MenuAdapter(final Context ctx, final List<? extends BaseEntity> items, final ItemActionListener listener) {
        super(items);
        this.items = new ArrayList<BaseEntity>();
        this.context = ctx;
        this.listener = listener;
        // The same inflater is handed to every populateAvatarRow call so that avatar views are
        // built from this context.
        this.inflater = LayoutInflater.from(ctx);
    }

    // Groups addTreeItem put open, read when visibleList is set
    private final java.util.Set<TreeItem> openedGroups = new java.util.HashSet<>();

    // Rows of the groups as they start (open or closed), once the adapter is on its RecyclerView
    public final void initialize() {
        refreshItems();
    }

    public final List<BaseEntity> getParentList() {
        return parents;
    }

    /**
     * Stores the reference without copying it. setVisibleList checks rows against this list by
     * contains, so it must be set before that call.
     */
    public final void setParentList(final List<BaseEntity> parentList) {
        parents = parentList;
    }

    // Open (true) or closed state of each group shown, by item id
    public final java.util.HashMap<String, Boolean> getExpandedState() {
        // Covers only flat nodes whose expanded flag is set, and stores each one's selected flag
        // under its parent's itemId. A node whose flag is clear is absent from the map, and a
        // later node with the same id overwrites an earlier one.
        final java.util.HashMap<String, Boolean> state = new java.util.HashMap<String, Boolean>();
        for (final Object obj : flatNodes) {
            final TreeNode node = (TreeNode) obj;
            if (node.expanded) {
                state.put(node.parent.itemId(), node.selected);
            }
        }
        return state;
    }

    // Adds a group's row to rows, followed by its children's rows when it is open
    public final void addTreeItem(final List<TreeItem> rows, final TreeItem group, final boolean expanded) {
        // The group row always comes first, so the rows collected for one group are the group
        // followed by its children.
        rows.add(group);
        if (expanded) {
            // Recording the group is what lets setVisibleList mark its node as selected. Without
            // this, every rebuilt group would come back closed.
            openedGroups.add(group);
            rows.addAll(group.getChildList());
        }
    }

    // The rows shown: groups and the children of open groups
    public final List<TreeItem> getVisibleList() {
        // Gives one row per flat node, in flatNodes order: the node's parent when expanded is set,
        // otherwise its item.
        final List<TreeItem> rows = new ArrayList<TreeItem>();
        for (final Object obj : flatNodes) {
            final TreeNode node = (TreeNode) obj;
            rows.add(node.expanded ? node.parent : (TreeItem) node.item);
        }
        return rows;
    }

    public final void setVisibleList(final List<TreeItem> rows) {
        final List<TreeNode> nodes = new ArrayList<TreeNode>();
        for (final TreeItem row : rows) {
            // Only rows found in parents become nodes; child rows are skipped because each group's
            // children are rebuilt from getChildren below.
            if (parents.contains(row)) {
                final TreeNode node = new TreeNode(row);
                // Example: given rows [A, a1, B] after addTreeItem(rows, A, true), A's node is
                // selected and followed by A's child nodes, and B's node stays unselected with no
                // children.
                node.selected = openedGroups.contains(row);
                nodes.add(node);
                if (node.selected) {
                    nodes.addAll(node.getChildren());
                }
            }
        }
        // The set holds only the openings gathered since the last rebuild. Clearing it means the
        // next round of addTreeItem calls starts empty.
        openedGroups.clear();
        // A raw cast, because flatNodes is typed as a list of Object in the base class and is read
        // back with casts to TreeNode.
        flatNodes = (List) nodes;
    }


    @SuppressLint({ "ClickableViewAccessibility" })
    public final void fitScrollWidth(final HorizontalScrollView scrollView, final int count) {
        // getDimension returns pixels as a float, and the cast truncates them to an int.
        int item_WIDTH = (int)this.context.getResources().getDimension(R.dimen.item_curriculum_avatar_all);
        if (count > 0) {
            final ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            // Example: with an avatar width of 40 px and a count of 3, the scroll view becomes 120
            // px wide and further avatars scroll. A count of 0 leaves the width unchanged.
            layoutParams.width = item_WIDTH * count;
        }
        final Context context = this.context;
        // The tablet layout contains R.id.layout_tablet; only other devices get the touch listener
        if (LayoutInflater.from(context).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) == null) {
           scrollView.setOnTouchListener((View.OnTouchListener)NavigationTouchListener.INSTANCE);
        }
    }

    @Override
    public void onBindChildViewHolder(final BaseChildHolder holder, final int groupPosition, final int childPosition, final Object item) {
        final ChildViewHolder childViewHolder = (ChildViewHolder)holder;
        final BaseEntity child = (BaseEntity)item;
        // A new listener is attached on each bind, so it always refers to the entity currently in
        // this recycled holder.
        childViewHolder.itemView.setOnClickListener((View.OnClickListener)new ChildClickListener(this, child, childViewHolder));
        // Holders are reused across entity types, so both optional sections start hidden and each
        // branch shows only what it needs.
        childViewHolder.royaltyLayout.setVisibility(View.GONE);
        childViewHolder.curriculumView.setVisibility(View.GONE);
        if (child instanceof UserEntity) {
            childViewHolder.nameText.setText((CharSequence)((UserEntity)child).getName());
            childViewHolder.newIcon.setVisibility(View.GONE);
            childViewHolder.ageText.setVisibility(View.VISIBLE);
            childViewHolder.infoLayout.setVisibility(View.VISIBLE);
            childViewHolder.avatarView.setVisibility(View.VISIBLE);
            childViewHolder.allergyIcon.setVisibility(((UserEntity)child).isAllergies() ? View.VISIBLE : View.GONE);
            // The overlay stays visible over users who are not attending; it is made INVISIBLE
            // rather than GONE so the layout keeps its space.
            childViewHolder.overlapView.setVisibility(((UserEntity)child).isAttending() ? View.INVISIBLE : View.VISIBLE);
            childViewHolder.medicationIcon.setVisibility(((UserEntity)child).isMedication() ? View.VISIBLE : View.GONE);
            final ImageView severeIcon = childViewHolder.severeIcon;
            final String severeMedicalCondition = ((UserEntity)child).getSevereMedicalCondition();
            // The severe-condition icon shows only for a non-null, non-empty condition string.
            severeIcon.setVisibility((severeMedicalCondition == null || severeMedicalCondition.length() == 0) ? View.GONE : View.VISIBLE);
            childViewHolder.ageText.setText((CharSequence)UiUtils.INSTANCE.formatAge((BaseEntity.DateEntity)((UserEntity)child).getDob()));
            final Context context = this.context;
            final ImageView avatarView = childViewHolder.avatarView;
            final String picture = ((UserEntity)child).getPicture();
            // A user without a picture throws NullPointerException here, before any image load
            // starts.
            Objects.requireNonNull(picture);
            UiUtils.INSTANCE.loadImageWithSize(context, avatarView, picture, 1);
            TextView nameText;
            int paintFlags;
            // 0xFFFFFFEF is the complement of 0x10. Users in the centre, or any user when UiUtils
            // reports isParent, have that paint bit cleared; all other users have it set.
            if (((UserEntity)child).isInCentre() || UiUtils.INSTANCE.isParent()) {
                nameText = childViewHolder.nameText;
                paintFlags = childViewHolder.nameText.getPaintFlags() & 0xFFFFFFEF;
            } else {
                nameText = childViewHolder.nameText;
                paintFlags = childViewHolder.nameText.getPaintFlags() | 0x10;
            }
            nameText.setPaintFlags(paintFlags);
        }
        else if (child instanceof FormBuilderEntity) {
            childViewHolder.ageText.setVisibility(View.GONE);
            childViewHolder.overlapView.setVisibility(View.GONE);
            childViewHolder.avatarView.setVisibility(View.GONE);
            childViewHolder.infoLayout.setVisibility(View.GONE);
            childViewHolder.curriculumView.setVisibility(View.VISIBLE);
            childViewHolder.newIcon.setVisibility(View.GONE);
            // Passing null as the staff list gives a row with the form name but no staff ids.
            UiUtils.INSTANCE.populateAvatarRow(this.context, this.inflater, childViewHolder.curriculumText, childViewHolder.avatarLayout, ((FormBuilderEntity)child).getFormName(), null);
        }
        else if (child instanceof DiaryEntity) {
            childViewHolder.ageText.setVisibility(View.GONE);
            childViewHolder.overlapView.setVisibility(View.GONE);
            childViewHolder.avatarView.setVisibility(View.GONE);
            final DiaryEntity entity = (DiaryEntity)child;
            // Every diary entry that is not both a document and a loyalty item takes this
            // curriculum-style row; only entries with both flags set go past it.
            if (!entity.isDocument() || !entity.isLoyalty()) {
                childViewHolder.infoLayout.setVisibility(View.GONE);
                childViewHolder.curriculumView.setVisibility(View.VISIBLE);
                if (entity.getStaffId() != null && entity.getStaffId().size() > 3) {
                    // Example: five staff ids fix the avatar scroll to three avatar widths, and
                    // the other two avatars are reached by scrolling. Three or fewer leave the
                    // width alone.
                    this.fitScrollWidth(childViewHolder.avatarScroll, 3);
                }
                // The new icon shows whether the entity is checked.
                childViewHolder.newIcon.setVisibility(child.isChecked() ? View.VISIBLE : View.GONE);
                UiUtils.INSTANCE.populateAvatarRow(this.context, this.inflater, childViewHolder.curriculumText, childViewHolder.avatarLayout, entity.getTitle(), entity.getStaffId());
                // Returning here keeps the loyalty section hidden, as it was reset at the top of
                // the method.
                return;
            }
            childViewHolder.newIcon.setVisibility(View.GONE);
            if (entity.isLoyalty()) {
                // The loyalty row takes the diary title, and infoLayout is made INVISIBLE rather
                // than GONE so it still reserves its space.
                childViewHolder.loyaltyText.setText((CharSequence)entity.getTitle());
                childViewHolder.infoLayout.setVisibility(View.INVISIBLE);
                childViewHolder.royaltyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BaseParentHolder onCreateParentViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates the group header layout, and the returned holder wraps that view.
        final View itemView = TextHelper.inflateLayout(parent, "parentViewGroup", R.layout.item_menu_header, parent, false);
        return new ParentViewHolder(itemView);
    }

    @Override
    public void onBindParentViewHolder(final BaseParentHolder holder, final int groupPosition, final TreeItem items) {
        final ParentViewHolder parentViewHolder = (ParentViewHolder)holder;
        final BaseEntity child = (BaseEntity)items;
        BaseEntity parent;
        // When this.items is non-empty it must hold an entry at every groupPosition, otherwise get
        // throws IndexOutOfBoundsException.
        if (this.items.size() > 0) {
            parent = this.items.get(groupPosition);
        }
        else {
            parent = child;
        }
        if (parent instanceof RoomEntity) {
            final Context context = this.context;
            parentViewHolder.staffScrollView.setVisibility(View.VISIBLE);
            parentViewHolder.ratioChildView.setVisibility(View.VISIBLE);
            parentViewHolder.headerView.setText((CharSequence)((RoomEntity)parent).getRoomName());
            parentViewHolder.headerView.setTextColor(context.getColor(R.color.white));
            // The label is the reqd string resource, then ": ", then the room's staffReqD value.
            final String reqD = this.context.getString(R.string.reqd) + ": " + ((RoomEntity)parent).getStaffReqD();
            parentViewHolder.staffReqView.setText((CharSequence)reqD);
            parentViewHolder.collapseButton.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.white)));
            // A null staff list counts as empty. Clearing staffLayout removes avatars left over
            // from an earlier room bound to this holder.
            final boolean noStaffs = ((RoomEntity)parent).getStaffs() == null || ((RoomEntity)parent).getStaffs().isEmpty();
            if (noStaffs) {
                parentViewHolder.staffLayout.removeAllViews();
                parentViewHolder.ratioChildView.setText((CharSequence)String.valueOf(((RoomEntity)parent).getChildrenInRoom()));
            }
            else {
                final ArrayList<String> staffs = new ArrayList<String>();
                final Iterator<UserEntity> iterator = ((RoomEntity)parent).getStaffs().iterator();
                while (iterator.hasNext()) {
                    final String userId = iterator.next().getStaffId();
                    // A staff member without a staff id throws NullPointerException, and the rest
                    // of the bind stops.
                    Objects.requireNonNull(userId);
                    staffs.add(userId);
                }
                // A count of 0 leaves the scroll width as it is and only installs the touch
                // listener on non-tablet layouts.
                this.fitScrollWidth(parentViewHolder.staffScrollView, 0);
                final UiUtils organiser = UiUtils.INSTANCE;
                final LayoutInflater mInflater = this.inflater;
                // The ratio view gets the number of children in the room as text, and the staff
                // avatars are placed from the collected ids.
                organiser.populateAvatarRow(context, mInflater, parentViewHolder.ratioChildView, parentViewHolder.staffLayout, String.valueOf(((RoomEntity)parent).getChildrenInRoom()), staffs);
            }
            // A room is green when it meets its ratio or has no children in it; any other room is
            // red, on both the ratio badge and the whole row.
            if (((RoomEntity)parent).isRatio() || ((RoomEntity)parent).getChildrenInRoom() == 0) {
                parentViewHolder.ratioChildView.setBackgroundResource(R.drawable.menu_ratio_bg_green);
                parentViewHolder.itemView.setBackgroundColor(context.getColor(R.color.ratio_green));
            }
            else {
                parentViewHolder.ratioChildView.setBackgroundResource(R.drawable.menu_ratio_bg_red);
                parentViewHolder.itemView.setBackgroundColor(context.getColor(R.color.ratio_red));
            }
        }
        else if (parent instanceof DiaryEntity) {
            // Diary headers hide the room-only staff and ratio views that a recycled room holder
            // may have left visible.
            parentViewHolder.staffScrollView.setVisibility(View.GONE);
            parentViewHolder.ratioChildView.setVisibility(View.GONE);
            parentViewHolder.headerView.setText((CharSequence)((DiaryEntity)parent).getTitle());
            parentViewHolder.collapseButton.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPrimary)));
        }
        // The arrow is set on every bind from the holder's expanded flag, so a reused holder never
        // keeps the previous group's arrow.
        parentViewHolder.collapseButton.setImageResource(parentViewHolder.expanded ? R.drawable.ic_arrow_down : R.drawable.ic_menu_arrow_right);
    }

    @Override
    public BaseChildHolder onCreateChildViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates the child row layout, and the returned holder caches its views.
        final View itemView = TextHelper.inflateLayout(parent, "childViewGroup", R.layout.item_menu, parent, false);
        return new ChildViewHolder(itemView);
    }

    static {
        // DEFAULT_TYPE is assigned 0 here, in the static initializer, rather than at its
        // declaration.
        DEFAULT_TYPE = 0;
    }

    /**
     * An inner class, so each holder is tied to its adapter. Every view is looked up once here and
     * then reused on each bind.
     */
    public final class ChildViewHolder extends BaseChildHolder<BaseEntity> {
        public final ImageView allergyIcon;
        public final ImageView avatarView;
        public final ConstraintLayout infoLayout;
        public final TextView ageText;
        public final TextView nameText;
        public final ImageView medicationIcon;
        public final ImageView newIcon;
        public final View overlapView;
        public final LinearLayout avatarLayout;
        public final HorizontalScrollView avatarScroll;
        public final View curriculumView;
        public final TextView curriculumText;
        public final LinearLayout royaltyLayout;
        public final TextView loyaltyText;
        public final ImageView severeIcon;



        public ChildViewHolder(final View view) {
            super(view);
            // Each cast must match the widget type in item_menu, otherwise construction throws
            // ClassCastException.
            final CustomTextView item_menu_tv_age = (CustomTextView)view.findViewById(ViewIds.item_menu_tv_age);
            this.ageText = item_menu_tv_age;
            this.overlapView = view.findViewById(ViewIds.item_menu_view_overlap);
            final CustomClickTextView item_menu_tv_name = (CustomClickTextView)view.findViewById(ViewIds.item_menu_tv_name);
            this.nameText = item_menu_tv_name;
            final CircularImageView item_menu_imv_avatar = (CircularImageView)view.findViewById(ViewIds.item_menu_imv_avatar);
            this.avatarView = item_menu_imv_avatar;
            final ImageView item_menu_imv_allergies = (ImageView)view.findViewById(ViewIds.item_menu_imv_allergies);
            this.allergyIcon = item_menu_imv_allergies;
            final ImageView item_menu_imv_medication = (ImageView)view.findViewById(ViewIds.item_menu_imv_medication);
            this.medicationIcon = item_menu_imv_medication;
            final ImageView item_menu_imv_severe = (ImageView)view.findViewById(ViewIds.item_menu_imv_severe);
            this.severeIcon = item_menu_imv_severe;
            final ImageView item_menu_imv_new = (ImageView)view.findViewById(ViewIds.item_menu_imv_new);
            this.newIcon = item_menu_imv_new;
            final ConstraintLayout item_menu_ll_info = (ConstraintLayout)view.findViewById(ViewIds.item_menu_ll_info);
            this.infoLayout = item_menu_ll_info;
            final CustomClickTextView item_menu_tv_loyalty = (CustomClickTextView)view.findViewById(ViewIds.item_menu_tv_loyalty);
            this.loyaltyText = item_menu_tv_loyalty;
            final LinearLayout item_menu_ll_royalty = (LinearLayout)view.findViewById(ViewIds.item_menu_ll_royalty);
            this.royaltyLayout = item_menu_ll_royalty;
            final CustomClickTextView item_curriculum_tv = (CustomClickTextView)view.findViewById(ViewIds.item_curriculum_tv);
            this.curriculumText = item_curriculum_tv;
            final View item_menu_ll_curriculum = view.findViewById(ViewIds.item_menu_ll_curriculum);
            this.curriculumView = item_menu_ll_curriculum;
            final LinearLayout item_curriculum_ll_avatar = (LinearLayout)view.findViewById(ViewIds.item_curriculum_ll_avatar);
            this.avatarLayout = item_curriculum_ll_avatar;
            final HorizontalScrollView item_curriculum_hs_avatar = (HorizontalScrollView)view.findViewById(ViewIds.item_curriculum_hs_avatar);
            this.avatarScroll = item_curriculum_hs_avatar;
        }
    }
    /**
     * A static class, since the header holder needs no adapter state. Its views are cached once
     * and reused on each bind.
     */
    public static final class ParentViewHolder extends BaseParentHolder<BaseEntity, BaseEntity> {
        public final ImageView collapseButton;
        public final HorizontalScrollView staffScrollView;
        public final TextView headerView;
        public final TextView ratioChildView;
        public final TextView staffReqView;
        public final LinearLayout staffLayout;


        public ParentViewHolder(final View view) {
            super(view);
            final CustomTextView item_menu_tv_header = (CustomTextView)view.findViewById(ViewIds.item_menu_tv_header);
            this.headerView = item_menu_tv_header;
            final CustomTextView item_menu_tv_ratio_child = (CustomTextView)view.findViewById(ViewIds.item_menu_tv_ratio_child);
            this.ratioChildView = item_menu_tv_ratio_child;
            final CustomTextView item_menu_tv_staff_req = (CustomTextView)view.findViewById(ViewIds.item_menu_tv_staff_req);
            this.staffReqView = item_menu_tv_staff_req;
            final CustomImageButton item_menu_btn_collapse = (CustomImageButton)view.findViewById(ViewIds.item_menu_btn_collapse);
            this.collapseButton = (ImageView)item_menu_btn_collapse;
            final LinearLayout item_menu_header_ratio_hl_staff = (LinearLayout)view.findViewById(ViewIds.item_menu_header_ratio_hl_staff);
            this.staffLayout = item_menu_header_ratio_hl_staff;
            final HorizontalScrollView item_menu_header_ratio_hs_staff = (HorizontalScrollView)view.findViewById(ViewIds.item_menu_header_ratio_hs_staff);
            this.staffScrollView = item_menu_header_ratio_hs_staff;
        }

        @Override
        public void onExpansionToggled(final boolean expanded) {
            this.collapseButton.setImageResource(expanded ? R.drawable.ic_menu_arrow_right : R.drawable.ic_arrow_down);
        }
    }
}

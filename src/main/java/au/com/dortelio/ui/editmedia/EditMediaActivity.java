/*
 * Lets the user review and reorder selected media in a four-column grid, optionally tag children,
 * and return both to the caller. initData reads the selected media from the intent; when there is
 * none it opens CameraActivity with request 108 at once. Otherwise it appends an empty MediaEntity
 * while the list is under its limit and gives the list to MediaAdapter. Camera results are merged
 * back in onActivityResult. When isParentPush holds, the view model loads rooms and children into
 * showRooms, showChildren and showFilteredChildren, and the room spinner filters the tag list.
 * openTeldaDex returns the media and stores the checked users.
 */
package au.com.dortelio.ui.editmedia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.auth.AppPrefs;
import app.auth.UserListHolder;
import g.a.a.a.gallery.MediaAdapter;
import app.adapter.room.EditMediaViewModel;
import app.adapter.room.PeopleAdapter;
import app.adapter.room.RoomSpinnerAdapter;
import app.adapter.room.TagPeopleView;
import app.availability.DividerItemDecoration;
import app.common.recycler.ItemActionListener;
import app.ui.touch.ItemClickListener;
import app.ui.touch.MediaItemTouchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class EditMediaActivity extends
    BaseViewModelActivity<TagPeopleView, EditMediaViewModel> implements TagPeopleView,
    ItemActionListener, ItemClickListener {

    /**
     * Full child list from showFilteredChildren; the room filter always starts from this list, not
     * from what the tag adapter currently shows.
     */
    public List<UserEntity>       users;
    /**
     * Working media list; between camera trips it may end with an empty MediaEntity.
     */
    public ArrayList<MediaEntity> media;
    public PeopleAdapter          mTagAdapter;
    public MediaAdapter           mMediaAdapter;
    public ItemTouchHelper        mItemTouchHelper;
    /**
     * Group members from showChildren, matched by childId against users when the focus-group room
     * is picked.
     */
    public List<UserEntity>       groupUsers;
    /**
     * These flags are read once from the intent and forwarded unchanged on every CameraActivity
     * launch.
     */
    public boolean                showVideo;
    public boolean                showPdf;
    public boolean                showMp3;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_media;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // The tagging views are shown only when isParentPush holds, yet the people adapter below
        // is set in every case.
        if (isParentPush()) {
            final RecyclerView recyclerView = (RecyclerView) findViewById(
                ViewIds.edit_media_recycler_view_people);
            final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this,
                RecyclerView.VERTICAL, false);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new DividerItemDecoration(this,
                    R.drawable.divider_line_primary));
            }

            ((CustomTextView) findViewById(ViewIds.edit_media_lb_tagging)).setVisibility(View.VISIBLE);
            ((Spinner) findViewById(ViewIds.edit_media_spn_room)).setVisibility(View.VISIBLE);
            ((RecyclerView) findViewById(ViewIds.edit_media_recycler_view_people))
                .setVisibility(View.VISIBLE);

        }
        mTagAdapter = new PeopleAdapter(false, this);
        ((RecyclerView) findViewById(ViewIds.edit_media_recycler_view_people)).setAdapter(mTagAdapter);

        ((RecyclerView) findViewById(ViewIds.edit_media_recycler_view))
            .setLayoutManager(new GridLayoutManagerWrapper(this, 4));
        // Unchecked cast of a serializable extra; an absent extra gives null, which is handled
        // below together with an empty list.
        media = (ArrayList<MediaEntity>) getIntent()
            .getSerializableExtra("intent_camera_media_selected");

        showVideo = getIntent().getBooleanExtra("intent_camera_show_video", false);
        showPdf = getIntent().getBooleanExtra("intent_camera_show_pdf", false);
        showMp3 = getIntent().getBooleanExtra("intent_camera_show_mp3", false);

        mMediaAdapter = new MediaAdapter(this);
        ((RecyclerView) findViewById(ViewIds.edit_media_recycler_view)).setAdapter(mMediaAdapter);
        final MediaItemTouchCallback touchCallback = new MediaItemTouchCallback(mMediaAdapter);
        mItemTouchHelper = new ItemTouchHelper(touchCallback);
        mItemTouchHelper.attachToRecyclerView(
            (RecyclerView) findViewById(ViewIds.edit_media_recycler_view));
        // With nothing selected, the camera opens with request 108 and an empty list. The grid is
        // filled later in onActivityResult, and refreshState runs there instead of here.
        if (media == null || media.isEmpty()) {
            media = new ArrayList<MediaEntity>();
            final Intent i = new Intent(this, CameraActivity.class);
            i.putExtra("intent_camera_show_video", showVideo);
            i.putExtra("intent_camera_show_pdf", showPdf);
            i.putExtra("intent_camera_show_mp3", showMp3);
            i.putExtra("intent_camera_return_result", true);
            i.putExtra("intent_is_from_injury", false);
            i.putExtra("intent_camera_media_selected", media);
            startActivityForResult(i, 108);
            return;
        }

        // The limit is 10, or 20 when the gallery-20 preference is on. With the setting off, 9
        // items get a tenth, empty entry, while 10 items get none.
        int mediaSize = media.size();
        boolean is20Enabled = false;
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            is20Enabled = prefs.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
        }
        // An empty entry is appended while there is room for more media
        if (mediaSize < (!is20Enabled ? 10 : 20)) {
            media.add(new MediaEntity());
        }

        mMediaAdapter.replaceMedia(media);
        refreshState();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findViewById(ViewIds.toolbar_txt_title)).setText(R.string.title_gallery);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_left))
            .setImageResource(R.drawable.ic_action_back);
        ((ImageButton) findViewById(ViewIds.toolbar_btn_right))
            .setImageResource(R.drawable.ic_action_check);
    }

    @Override
    public Class<EditMediaViewModel> getViewModelClass() {
        return EditMediaViewModel.class;
    }

    /**
     * Does nothing unless isParentPush holds; otherwise it shows a progress dialog that
     * showFilteredChildren dismisses once the view model delivers children.
     */
    public final Unit refreshState() {
        if (!isParentPush()) {
            return Unit.INSTANCE;
        }
        showProgressDialog();
        getViewModel().loadData();
        return Unit.INSTANCE;
    }

    public final boolean isParentPush() {
        // Read fresh from the intent and the preferences on each call, not cached.
        final boolean isPush = getIntent()
            .getBooleanExtra("intent_open_from_push", false);
        SharedPreferences prefs = AppPrefs.preferences;
        // Missing preferences give an empty type and so a false result. "PARENT" is also false,
        // since the comparison ignores case, while "staff" with the push extra set gives true.
        String userType = prefs == null ? null : prefs.getString("pref_user_type", "");
        if (userType == null) {
            userType = "";
        }
        // Only a known, non-parent user type opening from a push qualifies
        return !userType.isEmpty() && !userType.equalsIgnoreCase("parent") && isPush;
    }

    @Override
    public void openTeldaDex() {
        // The media go back under intent_injury_media, but the checked users go through the static
        // UserListHolder rather than the intent, so the caller must read them from there.
        final ArrayList<MediaEntity> selectedMedias = mMediaAdapter.getMediaWithThumbnails();
        final Intent intent = new Intent();
        intent.putExtra("intent_injury_media", selectedMedias);
        UserListHolder.setUsers((ArrayList<UserEntity>) mTagAdapter.getCheckedUsers());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever its request code, reloads the tagging data through
        // refreshState.
        if (resultCode == RESULT_OK) {
            refreshState();
            if (requestCode == 108) {
                final ArrayList<MediaEntity> selectedMedias = (ArrayList<MediaEntity>) (data != null
                    ? data.getSerializableExtra("intent_injury_media")
                    : null);
                // A null list, or one holding only a single video item, is replaced so that the
                // new selection is not appended after it.
                if (media == null || media.size() == 1 && media.get(0).isVideo()) {
                    media = new ArrayList<MediaEntity>();
                }
                if (selectedMedias != null) {
                    media.addAll(selectedMedias);
                }

                // Example: 3 kept items plus 4 returned gives 7, under the limit of 10, so an
                // empty entry makes 8; a total of 10 or more gets none.
                int mediaSize = media.size();
                boolean is20Enabled = false;
                SharedPreferences prefs = AppPrefs.preferences;
                if (prefs != null) {
                    is20Enabled = prefs.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
                }
                if (mediaSize < (!is20Enabled ? 10 : 20)) {
                    media.add(new MediaEntity());
                }

                mMediaAdapter.replaceMedia(media);
            }
        } else {
            // On cancel the list is rebuilt from the adapter. If that comes back empty, as when
            // the first camera trip is cancelled with nothing chosen, the screen closes.
            media = mMediaAdapter.getMediaWithThumbnails();
            if (media.isEmpty()) {
                finish();
            }
        }
    }

    @Override
    public void onItemAction(Object data, View view, int action) {
        // Any item action, whatever its data, view or action code, reopens the camera for
        // reselection.
        final ArrayList<MediaEntity> newDataList = new ArrayList<MediaEntity>();
        final ArrayList<MediaEntity> oldDataList = new ArrayList<MediaEntity>();
        media = mMediaAdapter.getMediaWithThumbnails();
        // Already uploaded media stay here; the rest go back to the camera screen
        for (final MediaEntity item : media) {
            // Entries without a thumbnail are dropped from both lists, so they are neither kept
            // nor sent to the camera.
            if (item.getThumbnail() == null || item.getThumbnail().length() == 0) {
                continue;
            }
            if (!item.isFromGallery()
                && item.getUploadedUrl() != null && item.getUploadedUrl().length() != 0) {
                newDataList.add(item);
            } else {
                oldDataList.add(item);
            }
        }
        // media now holds only the kept items. The adapter still shows the old list until the
        // camera returns, and a cancelled trip rebuilds media from the adapter.
        media = newDataList;
        final Intent i = new Intent(this, CameraActivity.class);
        i.putExtra("intent_camera_show_video", showVideo);
        i.putExtra("intent_camera_show_pdf", showPdf);
        i.putExtra("intent_camera_show_mp3", showMp3);
        i.putExtra("intent_camera_return_result", true);
        i.putExtra("intent_is_from_injury", false);
        i.putExtra("intent_camera_media_selected", oldDataList);
        startActivityForResult(i, 108);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Forwards to the helper attached to the media grid in initData, so the adapter can start
        // a reorder drag.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void showTags(List<ReportEntity> tags) {
        // Tags are not used on this screen, so the list is ignored.
        return;
    }

    @Override
    public void showFilteredChildren(List<UserEntity> children) {
        // The full list is kept as the base for room filtering, and dismissing here closes the
        // dialog shown in refreshState.
        users = children;
        mTagAdapter.setUsers(users);
        dismissProgressDialog();
    }

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        // Spinner positions handed to the listener below index this same rooms list.
        final RoomSpinnerAdapter roomSpnAdapter = new RoomSpinnerAdapter(this, R.layout.item_spn_daily, rooms);
        roomSpnAdapter.setTextColor(R.color.item_list_content);
        ((Spinner) findViewById(ViewIds.edit_media_spn_room)).setAdapter(roomSpnAdapter);
        ((Spinner) findViewById(ViewIds.edit_media_spn_room)).setVisibility(View.VISIBLE);
        ((Spinner) findViewById(ViewIds.edit_media_spn_room)).setSelection(0, false);
        ((Spinner) findViewById(ViewIds.edit_media_spn_room))
            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Context context = EditMediaActivity.this;
                final RoomEntity room = rooms.get(position);
                List<UserEntity> filtered = EditMediaActivity.this.users;
                final List<UserEntity> focusGroup = EditMediaActivity.this.groupUsers;
                // Room ids are compared with the localised "all" and "focus group" strings, which
                // act as special entries; "all" keeps the full, unfiltered list.
                if (!Objects.equals(room.getRoomId(), context.getString(R.string.all))) {
                    final ArrayList<UserEntity> result = new ArrayList<UserEntity>();
                    // With no children loaded, any other room yields an empty list.
                    if (filtered != null && !filtered.isEmpty()) {
                        if (Objects.equals(room.getRoomId(), context.getString(R.string.focus_group))) {
                            // Focus group: children that match a group member
                            if (focusGroup != null && !focusGroup.isEmpty()) {
                                // The result follows group order and takes the first child whose
                                // id equals each member's childId. A member with no match is
                                // skipped, and two members sharing a childId add that child twice.
                                for (final UserEntity member : focusGroup) {
                                    UserEntity match = null;
                                    for (final UserEntity child : filtered) {
                                        if (Objects.equals(child.getId(), member.getChildId())) {
                                            match = child;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        result.add(match);
                                    }
                                }
                            }
                        } else {
                            for (final UserEntity child : filtered) {
                                // Ordinary rooms match the child's room id against the room
                                // entity's id, not its roomId.
                                if (Objects.equals(child.getRoomId(), room.getId())) {
                                    result.add(child);
                                }
                            }
                        }
                    }
                    filtered = result;
                }
                mTagAdapter.setUsers(filtered);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showChildren(List<UserEntity> groupUsers) {
        // Stores the members for focus-group filtering, tells the view model whether any exist,
        // then passes it the shared user list from UserListHolder.
        this.groupUsers = groupUsers;
        getViewModel().updateGroupUsers(this,
            !(this.groupUsers == null || this.groupUsers.isEmpty()));
        getViewModel().setUsers(UserListHolder.users);
    }
}

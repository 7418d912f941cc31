/*
 * An activity where the user picks people to tag. initData builds a vertical list backed by a
 * PeopleAdapter, prepares a filter popup and asks the view model to load data. The view model
 * answers through the TagPeopleView callbacks, which store children, rooms and tags and finally
 * hand the filtered children to the adapter. showChildren also enqueues a child-tags request and
 * passes the previously tagged people to the view model. openTeldaDex returns the checked users
 * either through the static UserListHolder or as an intent extra, matching the
 * "intent_media_from_upload" flag.
 */
package au.com.dortelio.ui.tagpeople;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.resources.ViewIds;
import app.network.DataApiClient;
import app.api.ApiService;

import app.adapter.room.EditMediaViewModel;
import app.adapter.room.FilterPopupListener;
import app.adapter.room.PeopleAdapter;
import app.adapter.room.TagPeopleView;
import app.availability.DividerItemDecoration;
import app.auth.AppPrefs;
import app.auth.TagsCallback;
import app.auth.UserListHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class TagPeopleActivity extends BaseViewModelActivity<TagPeopleView, EditMediaViewModel> implements TagPeopleView {
   public static final int INITIAL_VALUE = 0;
   /**
    * Receives the list from showFilteredChildren; openTeldaDex reads the checked users back from
    * it.
    */
   public PeopleAdapter adapter;
   /**
    * Last list shown by showFilteredChildren, kept alongside the adapter's copy.
    */
   public List<UserEntity> users;
   public List<RoomEntity> rooms;
   public List<ReportEntity> tags;
   /**
    * Set by showChildren before the view model is told whether any children arrived.
    */
   public List<UserEntity> pendingUsers;
   public boolean isFilterChecked;
   public boolean isDataLoaded;
   public boolean isFiltering;
   public boolean isFilterChecked2;
   public boolean isEditable;
   /**
    * Created and given its content view in initData, with an outside touch closing it.
    */
   public PopupWindow filterPopup;

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      // The view is attached first, and loadData is called last, after the list, adapter and popup
      // are in place.
      this.attachView(this);
      // In the shown code this dialog is dismissed only in showFilteredChildren, once the filtered
      // children reach the adapter.
      this.showProgressDialog();
      int id = ViewIds.tag_people_recycler_view;
      RecyclerView recyclerView = (RecyclerView)this.findViewById(id);
      LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, 1, false);
      if(recyclerView != null) {
         recyclerView.setHasFixedSize(true);
         recyclerView.setLayoutManager(layoutManager);
         recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_line));
      }

      // Defaults to false when the extra is absent, and the adapter is built with that flag.
      boolean isFromInjury = this.getIntent().getBooleanExtra("intent_is_from_injury", false);
      this.adapter = new PeopleAdapter(isFromInjury, this);
      recyclerView = (RecyclerView)this.findViewById(id);
      recyclerView.setAdapter(this.adapter);

      int filterId = ViewIds.tag_people_ll_filter;
      ((LinearLayout)this.findViewById(filterId)).setOnClickListener(new FilterPopupListener(this));
      this.filterPopup = new PopupWindow(this);
      // The filter layout is passed only as the parent for layout parameters; attachToRoot is
      // false, so the inflated view goes into the popup and not into that layout.
      View filterView = LayoutInflater.from(this).inflate(R.layout.dialog_tag_child_filter, (LinearLayout)this.findViewById(filterId), false);
      this.filterPopup.setContentView(filterView);
      // -1 as an ARGB int is opaque white.
      this.filterPopup.setBackgroundDrawable(new ColorDrawable(-1));
      this.filterPopup.setElevation(10.0F);
      // Focusable together with outside-touchable means a tap outside the popup dismisses it
      // instead of reaching the screen behind.
      this.filterPopup.setFocusable(true);
      this.filterPopup.setOutsideTouchable(true);
      this.getViewModel().loadData();
   }

   @Override
   public void showChildren(List<UserEntity> children) {
      this.pendingUsers = children;
      EditMediaViewModel viewModel = this.getViewModel();
      Collection<UserEntity> pending = this.pendingUsers;
      // A null list and an empty list both report false here; only a list with at least one child
      // reports true.
      viewModel.onChildrenLoaded(this, !(pending == null || pending.isEmpty()));

      // Results of the request come back through TagsCallback, which wraps this view-model
      // callback.
      ChildTagsCallback callBack = new ChildTagsCallback(this.getViewModel(), this);
      ApiService dataApi = new DataApiClient().dataApi;
      SharedPreferences centrePrefs = AppPrefs.preferences;
      String centreId;
      // Each of the three preference reads falls back to "" when the preferences object is null or
      // holds no value. For example, with no stored centre id the request is sent with an empty
      // centre id.
      if(centrePrefs == null || (centreId = centrePrefs.getString("pref_centre_id", "")) == null) {
         centreId = "";
      }

      SharedPreferences userPrefs = AppPrefs.preferences;
      String userId;
      if(userPrefs == null || (userId = userPrefs.getString("pref_user_id", "")) == null) {
         userId = "";
      }

      SharedPreferences tokenPrefs = AppPrefs.preferences;
      String token;
      if(tokenPrefs == null || (token = tokenPrefs.getString("pref_user_tkn", "")) == null) {
         token = "";
      }

      dataApi.getChildTags(centreId, userId, token).enqueue(new TagsCallback(this, callBack));

      // Previously tagged people come from the upload holder or from the intent
      ArrayList taggedPeople;
      // The upload path keeps tagged users in the static field of UserListHolder and not in the
      // intent.
      if(this.getIntent().getBooleanExtra("intent_media_from_upload", false)) {
         UserListHolder holder = UserListHolder.EMPTY_INSTANCE;
         taggedPeople = UserListHolder.users;
      } else {
         // getSerializableExtra returns null when the extra is missing, so setTaggedPeople can
         // receive null.
         taggedPeople = (ArrayList)this.getIntent().getSerializableExtra("intent_tag_people");
      }

      this.getViewModel().setTaggedPeople(taggedPeople);
   }

   @Override
   public int getLayoutResId() {
      // The screen name is set as a side effect of asking for the layout id.
      this.setScreenName("TagPeopleActivity");
      return R.layout.activity_tag_people;
   }

   @Override
   public void hideKeyboardAndFinish() {
      // Result code 0 is Activity.RESULT_CANCELED, and the intent carries no tagged people.
      this.setResult(0, new Intent());
      this.finish();
   }

   @Override
   public void openTeldaDex() {
      boolean fromUpload = this.getIntent().getBooleanExtra("intent_media_from_upload", false);
      Intent data = new Intent();
      // This mirrors showChildren: the upload path writes the checked users to UserListHolder and
      // leaves the result intent empty. Otherwise the users travel back under "intent_tag_people".
      if(fromUpload) {
         UserListHolder holder = UserListHolder.EMPTY_INSTANCE;
         UserListHolder.setUsers((ArrayList)this.adapter.getCheckedUsers());
      } else {
         // The cast requires the returned list to be Serializable at runtime, for example an
         // ArrayList.
         data.putExtra("intent_tag_people", (Serializable)this.adapter.getCheckedUsers());
      }

      // -1 is Activity.RESULT_OK.
      this.setResult(-1, data);
      this.finish();
   }

   @Override
   public void setupToolbar() {
      super.setupToolbar();
      ((ImageButton)this.findViewById(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
      ((ImageButton)this.findViewById(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
   }

   @Override
   public Class<EditMediaViewModel> getViewModelClass() {
      return EditMediaViewModel.class;
   }

   /**
    * Enables or disables the Monday to Friday checkboxes in the given popup view. Disabling also
    * ticks all five, so a disabled row always means every weekday. Enabling leaves each box's
    * checked state as it was.
    */
   public final void setDayCheckboxesEnabled(boolean isEnabled, View filterPopup) {
      int monId = ViewIds.child_filter_pop_cb_mon;
      ((CheckBox)filterPopup.findViewById(monId)).setEnabled(isEnabled);
      int tueId = ViewIds.child_filter_pop_cb_tue;
      ((CheckBox)filterPopup.findViewById(tueId)).setEnabled(isEnabled);
      int wedId = ViewIds.child_filter_pop_cb_wed;
      ((CheckBox)filterPopup.findViewById(wedId)).setEnabled(isEnabled);
      int thuId = ViewIds.child_filter_pop_cb_thu;
      ((CheckBox)filterPopup.findViewById(thuId)).setEnabled(isEnabled);
      int friId = ViewIds.child_filter_pop_cb_fri;
      ((CheckBox)filterPopup.findViewById(friId)).setEnabled(isEnabled);
      if(!isEnabled) {
         ((CheckBox)filterPopup.findViewById(monId)).setChecked(true);
         ((CheckBox)filterPopup.findViewById(tueId)).setChecked(true);
         ((CheckBox)filterPopup.findViewById(wedId)).setChecked(true);
         ((CheckBox)filterPopup.findViewById(thuId)).setChecked(true);
         ((CheckBox)filterPopup.findViewById(friId)).setChecked(true);
      }

   }

   @Override
   public void showRooms(List<RoomEntity> rooms) {
      for(RoomEntity room : rooms) {
         // Rooms start checked unless their id equals the focus_group string. A room whose id
         // matches that string starts unchecked, and every other room starts checked.
         room.setChecked(!Objects.equals(room.getRoomId(), this.getString(R.string.focus_group)));
      }

      this.rooms = rooms;
      ((CustomTextView)this.findViewById(ViewIds.tag_people_tv_room)).setText(rooms.get(0).getRoomName());
   }

   @Override
   public void showTags(List<ReportEntity> tags) {
      for(ReportEntity tag : tags) {
         // Every tag starts selected.
         tag.setChecked(true);
      }

      this.tags = tags;
   }

   @Override
   public void showFilteredChildren(List<UserEntity> allChildren) {
      this.users = allChildren;
      // The progress dialog is dismissed after the adapter has the children.
      this.adapter.setUsers(allChildren);
      this.dismissProgressDialog();
   }
}

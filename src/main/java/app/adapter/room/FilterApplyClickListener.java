/*
 * Applies the choices made in the filter popup to the tag-people screen. The five day checkboxes
 * and the popup's room and tag lists are copied into the activity, the popup is closed and the
 * room label is rebuilt. The activity's users are then filtered by room, day and tag, or through
 * the pending list when the focus group is chosen, and the result is handed to the adapter.
 * Because the popup's lists replace the activity's own, the filter reads the checked states chosen
 * in the popup.
 */
package app.adapter.room;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.ui.tagpeople.TagPeopleActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.resources.ViewIds;
import app.text.util.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final TagPeopleActivity activity;
    public final View filterView;
    /**
     * Room and tag lists edited in the popup; on apply they become the activity's lists by
     * reference.
     */
    public final ArrayList<RoomEntity> cloneRooms;
    public final ArrayList<ReportEntity> cloneTags;

    public FilterApplyClickListener(TagPeopleActivity tagPeopleActivity, View view, ArrayList<RoomEntity> arrayList, ArrayList<ReportEntity> arrayList2) {
        this.activity = tagPeopleActivity;
        this.filterView = view;
        this.cloneRooms = arrayList;
        this.cloneTags = arrayList2;
    }

    @Override
    public final void onClick(View view) {
        TagPeopleActivity tagPeopleActivity = this.activity;
        View view2 = this.filterView;
        ArrayList<RoomEntity> arrayList2 = this.cloneRooms;
        ArrayList<ReportEntity> arrayList3 = this.cloneTags;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagPeopleActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList2, "$cloneRooms");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList3, "$cloneTags");
        // The checkboxes with ids ending mon to fri are copied in that order into isFiltering,
        // isDataLoaded, isFilterChecked, isFilterChecked2 and isEditable. The day array below is
        // built in the same order, so index 0 is the mon box.
        tagPeopleActivity.isFiltering = ((CheckBox) view2.findViewById(ViewIds.child_filter_pop_cb_mon)).isChecked();
        tagPeopleActivity.isDataLoaded = ((CheckBox) view2.findViewById(ViewIds.child_filter_pop_cb_tue)).isChecked();
        tagPeopleActivity.isFilterChecked = ((CheckBox) view2.findViewById(ViewIds.child_filter_pop_cb_wed)).isChecked();
        tagPeopleActivity.isFilterChecked2 = ((CheckBox) view2.findViewById(ViewIds.child_filter_pop_cb_thu)).isChecked();
        tagPeopleActivity.isEditable = ((CheckBox) view2.findViewById(ViewIds.child_filter_pop_cb_fri)).isChecked();
        // These are assigned before the popup check, so they stay set even when the missing-popup
        // exception is thrown.
        tagPeopleActivity.rooms = arrayList2;
        tagPeopleActivity.tags = arrayList3;
        PopupWindow popupWindow = tagPeopleActivity.filterPopup;
        // filterPopup must already be set; otherwise an UninitializedPropertyAccessException
        // naming mFilterPopup is thrown and nothing is filtered.
        if (popupWindow != null) {
            popupWindow.dismiss();
            List<RoomEntity> list = tagPeopleActivity.rooms;
            String str = "";
            if (list != null) {
                // Label of the selected rooms; "all" or the focus group replace the list.
                String str2 = str;
                int i3 = 0;
                while (true) {
                    if (i3 >= list.size()) {
                        break;
                    }
                    // Example: checked rooms A then B give "A, B". If a checked entry whose room
                    // id is the all string comes after A, the label becomes just the all string
                    // and A is dropped.
                    if (list.get(i3).isChecked()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(list.get(i3).getRoomId(), tagPeopleActivity.getString(R.string.all))) {
                            str2 = tagPeopleActivity.getString(R.string.all);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.all)");
                            break;
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(list.get(i3).getRoomId(), tagPeopleActivity.getString(R.string.focus_group))) {
                            str2 = tagPeopleActivity.getString(R.string.focus_group);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.focus_group)");
                            break;
                        } else {
                            str2 = TextHelper.newBuilderPair(str2, str).append((Object) list.get(i3).getRoomName()).toString();
                            // The separator is empty for the first name and a comma after it, so
                            // the label never starts with a comma.
                            str = ", ";
                        }
                    }
                    i3++;
                }
                str = str2;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRooms");
                throw null;
            }
            ((CustomTextView) tagPeopleActivity.findViewById(ViewIds.tag_people_tv_room)).setText(str);
            EditMediaViewModel viewModel = tagPeopleActivity.getViewModel();
            List<UserEntity> list2 = tagPeopleActivity.users;
            List<RoomEntity> list3 = tagPeopleActivity.rooms;
            if (list3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRooms");
                throw null;
            }
            List<ReportEntity> list4 = tagPeopleActivity.tags;
            if (list4 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTags");
                throw null;
            }
            List<UserEntity> list5 = tagPeopleActivity.pendingUsers;
            // Day flags in mon to fri order, read back from the fields set above.
            boolean[] zArr = {tagPeopleActivity.isFiltering, tagPeopleActivity.isDataLoaded, tagPeopleActivity.isFilterChecked, tagPeopleActivity.isFilterChecked2, tagPeopleActivity.isEditable};
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tagPeopleActivity, "ctx");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "rooms");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list4, "tags");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zArr, "daysAttendance");
            // Result list. It stays empty when the activity has no users, and the adapter then
            // gets an empty list.
            ArrayList<UserEntity> arrayList4 = new ArrayList<>();
            if (!(list2 == null || list2.isEmpty())) {
                // Selected room ids; the first "all" or focus group entry ends the scan.
                ArrayList<String> arrayList5 = new ArrayList<>();
                Iterator<RoomEntity> it = list3.iterator();
                // z2 means the all room is chosen and z3 means the focus group is chosen. Room ids
                // collected before either entry no longer matter once that entry is found.
                boolean z2 = false;
                boolean z3 = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    RoomEntity next = it.next();
                    if (!next.isChecked()) {
                        continue;
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(next.getRoomId(), tagPeopleActivity.getString(R.string.all))) {
                        z2 = true;
                        break;
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(next.getRoomId(), tagPeopleActivity.getString(R.string.focus_group))) {
                        z3 = true;
                        break;
                    } else {
                        // Stores the room's getId(), which is later compared with each user's
                        // getRoomId().
                        arrayList5.add(next.getId());
                    }
                }
                ArrayList<String> arrayList6 = new ArrayList<>();
                Iterator<ReportEntity> it2 = list4.iterator();
                // z4 is set when the all tag is checked, and then tag matching is skipped;
                // otherwise only the checked tag ids are passed to matchesTags.
                boolean z4 = false;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ReportEntity next2 = it2.next();
                    if (!next2.isChecked()) {
                        continue;
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(next2.getId(), tagPeopleActivity.getString(R.string.all))) {
                        z4 = true;
                        break;
                    } else {
                        arrayList6.add(next2.getId());
                    }
                }
                // The focus group branch ignores rooms and days and builds the result from
                // pendingUsers, so a null or empty pending list yields no children.
                if (z3) {
                    if (!(list5 == null || list5.isEmpty())) {
                        for (UserEntity userEntity3 : list5) {
                            // Finds the first user whose id equals the pending entry's child id.
                            // The user from the main list is what gets added, but the tag test
                            // runs on the pending entry. A child named by two pending entries is
                            // added twice.
                            Iterator<UserEntity> it4 = list2.iterator();
                            UserEntity userEntity4 = null;
                            while (true) {
                                if (!it4.hasNext()) {
                                    break;
                                }
                                UserEntity next4 = it4.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(next4.getId(), userEntity3.getChildId())) {
                                    userEntity4 = next4;
                                    break;
                                }
                                userEntity4 = null;
                            }
                            if (userEntity4 != null && (z4 || viewModel.matchesTags(userEntity3, arrayList6))) {
                                arrayList4.add(userEntity4);
                            }
                        }
                    }
                } else {
                    // -1 when no day is selected, so the day filter is skipped.
                    int i4 = 0;
                    int i5 = -1;
                    while (true) {
                        if (i4 >= 5) {
                            break;
                        }
                        // i5 ends as the 1-based index of the last checked day; only whether it is
                        // -1 is used. Example: with mon and wed checked, i5 is 3, and a user
                        // passes the day test if any of the four Monday or four Wednesday flags is
                        // set.
                        boolean z5 = zArr[i4];
                        i4++;
                        if (z5) {
                            i5 = i4;
                        }
                    }
                    for (UserEntity userEntity5 : list2) {
                        // A user is kept only when all three tests pass: room (all rooms, or its
                        // room id is among the selected ids), day, and tag. With no room checked
                        // and all not chosen, the id list is empty and no user is kept.
                        if ((z2 || arrayList5.contains(userEntity5.getRoomId())) && ((i5 == -1 || ((zArr[0] && (userEntity5.isMonday() || userEntity5.isMondayAlt() || userEntity5.isMonday2() || userEntity5.isMonday2Alt())) || ((zArr[1] && (userEntity5.isTuesday() || userEntity5.isTuesdayAlt() || userEntity5.isTuesday2() || userEntity5.isTuesday2Alt())) || ((zArr[2] && (userEntity5.isWednesday() || userEntity5.isWednesdayAlt() || userEntity5.isWednesday2() || userEntity5.isWednesday2Alt())) || ((zArr[3] && (userEntity5.isThursday() || userEntity5.isThursdayAlt() || userEntity5.isThursday2() || userEntity5.isThursday2Alt())) || (zArr[4] && (userEntity5.isFriday() || userEntity5.isFridayAlt() || userEntity5.isFriday2() || userEntity5.isFriday2Alt()))))))) && (z4 || viewModel.matchesTags(userEntity5, arrayList6)))) {
                            arrayList4.add(userEntity5);
                        }
                    }
                }
            }
            PeopleAdapter peopleAdapter = tagPeopleActivity.adapter;
            if (peopleAdapter != null) {
                // The adapter must be initialized; the filtered list replaces what it shows.
                peopleAdapter.setUsers(arrayList4);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFilterPopup");
            throw null;
        }
    }
}

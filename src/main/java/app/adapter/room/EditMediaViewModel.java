/*
 * Loads the centre's children and rooms for the tag-people and edit-media screens and tracks which
 * children are tagged. loadData sends the centre id, user id and token from PreferenceReader,
 * stores the answer in children and pushes it to the view. setTaggedPeople then flags entries of
 * that same list, so it only sees children once loadData's response has arrived. onChildrenLoaded,
 * and updateGroupUsers through it, fetches the rooms and prepends an extra entry. Every callback
 * checks that view is non-null before using it.
 */
package app.adapter.room;

import android.app.Activity;

import app.auth.ApiHelper;
import app.auth.PreferenceReader;
import app.mvvm.BasePresenter;
import app.network.BaseCallback;
import app.network.DataApiClient;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

// Presenter of the tag-people and edit-media screens: the centre's children, their rooms and the people tagged
public final class EditMediaViewModel extends BasePresenter<TagPeopleView> {

    /**
     * Shared state: loadData replaces it and setTaggedPeople flags its entries; it is never null,
     * since a null body is swapped for an empty list.
     */
    public List<UserEntity> children = new ArrayList<>();

    // The centre's children, handed to the view's showChildren
    public final void loadData() {
        new DataApiClient().dataApi.getChildren(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken()).enqueue(new BaseCallback<List<UserEntity>>() {
            @Override
            public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
                List<UserEntity> body = response.body();
                // Retrofit gives a null body for an error status, and that becomes an empty list
                // so the tag loop needs no null check.
                children = body == null ? new ArrayList<>() : body;
                if (view != null) {
                    view.showChildren(children);
                }
            }

            @Override
            public void onFailure(Call<List<UserEntity>> call, Throwable t) {
                if (view != null) {
                    view.dismissProgressDialog();
                    // On failure the view still gets an empty list, while children keeps whatever
                    // it held before.
                    view.showChildren(new ArrayList<>());
                }
            }
        });
    }

    // Once there are children, the rooms to filter them by
    public final void onChildrenLoaded(Activity activity, boolean hasChildren) {
        // Without children no rooms request is sent at all.
        if (!hasChildren) {
            return;
        }
        new DataApiClient().dataApi.getRooms(PreferenceReader.getCentreId(), PreferenceReader.getUserId(),
                PreferenceReader.getUserToken()).enqueue(new BaseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ApiHelper.handleResponse(activity, response.body(), (success, data) -> {
                    if (success && view != null) {
                        // The data handed back is parsed as a JSON list of RoomEntity; a null or
                        // empty result means showRooms is not called.
                        List<RoomEntity> rooms = new Gson().fromJson(data, new TypeToken<List<RoomEntity>>() {
                        }.getType());
                        if (rooms != null && !rooms.isEmpty()) {
                            RoomEntity all = new RoomEntity(); // the filter's first choice: every room
                            all.setRoomId(activity.getString(R.string.all));
                            all.setRoomName(activity.getString(R.string.all));
                            // Index 0 puts it ahead of the real rooms, so three rooms become four
                            // entries; its id and its name are both the localized "all" string.
                            rooms.add(0, all);
                            view.showRooms(rooms);
                        }
                    }
                });
            }
        });
    }

    // The rooms of the group's children (edit media screen)
    public final void updateGroupUsers(Activity activity, boolean hasUsers) {
        // Forwards unchanged, so both screens share one rooms request and one rooms callback.
        onChildrenLoaded(activity, hasUsers);
    }

    // Marks the children already tagged and shows them
    public final void setTaggedPeople(List<UserEntity> tagged) {
        // Each child is compared by id with every tagged user; a child with a null id is never
        // tagged, and a null tagged list clears every flag.
        for (UserEntity child : children) {
            boolean isTagged = false;
            if (tagged != null) {
                for (UserEntity user : tagged) {
                    if (child.getId() != null && child.getId().equals(user.getId())) {
                        isTagged = true;
                        break;
                    }
                }
            }
            // Set for every child, so a flag left by an earlier call is cleared. Example: children
            // A, B and C with tagged [B] leave only B checked.
            child.setChecked(isTagged);
        }
        if (view != null) {
            view.showFilteredChildren(children);
        }
    }

    /**
     * Same result as setTaggedPeople.
     */
    public final void setUsers(List<UserEntity> tagged) {
        setTaggedPeople(tagged);
    }

    // Whether the child carries one of the tags (ids) chosen in the filter
    public final boolean matchesTags(UserEntity user, List<String> tagIds) {
        List<OutcomeEntity> tags = user.getTags();
        if (tags == null) {
            return false;
        }
        for (OutcomeEntity tag : tags) {
            // Returns on the first match; a child with null tags, or an empty tagIds, gives false.
            // tagIds must not be null.
            if (tagIds.contains(tag.getId())) {
                return true;
            }
        }
        return false;
    }
}

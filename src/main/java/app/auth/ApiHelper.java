/*
 * Builds request bodies from stored session values and sends them through the data and user API
 * clients. Values come from AppPrefs.preferences and PreferenceReader, and a missing preference
 * store or value becomes an empty string. handleResponse is the shared gate for raw-body
 * callbacks: it reads the text, logs out on an invalid-token reply, and otherwise passes the text
 * on through ResultCallback. fetchUsers returns an unsubscribed Single, and uploadSignatureImage
 * hands a compressed image to an upload service.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;

import app.network.BaseCallback;
import app.network.DataApiClient;
import app.network.UserApiClient;
import app.upload.UploadResultReceiver;
import app.mvvm.BaseView;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.kindalin.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.SignatureUploadService;
import au.com.dortelio.ui.AuthActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class ApiHelper {

    public static final ApiHelper INSTANCE = new ApiHelper();

    /**
     * Nothing is sent until the caller subscribes. The request then runs on the IO scheduler, and
     * the result arrives on the Android main thread.
     */
    public final Single<List<UserEntity>> fetchUsers(String mediaId) {
        // If the preference store or the centre id is missing, this stays empty and the empty id
        // is sent as is.
        String centreId = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String string = prefs.getString("pref_centre_id", "");
            if (string != null) {
                centreId = string;
            }
        }
        Single<List<UserEntity>> rxDataInterface = new DataApiClient().rxDataApi
                .getMediaLikes(mediaId, centreId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        return rxDataInterface;
    }

    /**
     * Reads the body once as text, since an OkHttp ResponseBody cannot be read twice, so callers
     * must not read it first. A null body gives onResult(false, ""), and a read or JSON error
     * gives onResult(false, message). Any other text, including a JSON array, gives onResult(true,
     * text). After an invalid-token logout the callback is not called at all.
     */
    public static void handleResponse(Activity act, ResponseBody response,
                                     ResultCallback callBack) {
        try {
            if (response != null) {
                String res = response.string();

                JsonElement element = new Gson().fromJson(res, JsonElement.class);
                if (element instanceof JsonObject) {
                    JsonObject obj = element.getAsJsonObject();
                    // The match is exact and case-sensitive: {"result":"invalid_token"} logs out,
                    // while "Invalid_Token" or a missing result passes through as success.
                    if (obj.get("result") != null && Intrinsics.areEqual(
                            obj.get("result").getAsString(), "invalid_token")) {
                        // Invalid token: run the logout task, reset the session and go back to login
                        DatabaseInitTask logoutTask = new DatabaseInitTask(act);
                        // The logout task runs on the IO scheduler and is not awaited, so the
                        // reset and navigation below happen at once.
                        Disposable disposable = Single.fromCallable(logoutTask).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe();
                        new CompositeDisposable().add(disposable);
                        UiUtils.INSTANCE.saveUserSession(null);
                        ConfigPrefs.saveConfigToPrefs(null);
                        Intent intent = new Intent(act, AuthActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task before the
                        // login screen starts, so Back cannot return to the logged-out screens.
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        act.startActivity(intent);
                        act.finish();
                        return;
                    }
                }

                callBack.onResult(true, res);
                return;
            }
        } catch (IOException | JsonParseException e) {
            callBack.onResult(false, e.getMessage());
            return;
        }
        callBack.onResult(false, "");
    }

    /**
     * Sends {"user":{Id, Username, Centre, CentreId}} only for parent accounts; other user types
     * send nothing.
     */
    public final void postUserData() {
        String type = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String string = prefs.getString("pref_user_type", "");
            if (string != null) {
                type = string;
            }
        }

        // The true argument makes the match ignore case, so "Parent" passes and "staff" does not.
        // An empty type, including the case of a missing preference store, also posts.
        if (type.length() == 0 || StringsKt.equals(type, "parent", true)) {

            JsonObject user = new JsonObject();
            user.addProperty("Id", PreferenceReader.getUserId());
            user.addProperty("Username", PreferenceReader.getUsername());
            user.addProperty("Centre", PreferenceReader.getCentreName());
            user.addProperty("CentreId", PreferenceReader.getCentreId());
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("user", user);

            new UserApiClient().userApi.logUserAction(jsonObject)
                    .enqueue(new UserPostCallback());
        }

    }

    /**
     * Wraps postId and the stored session values as {"activity":{...}}. The values are read at
     * call time, and the post is enqueued without waiting.
     */
    public final void postActivity(String postId) {
        JsonObject postDetail = new JsonObject();
        postDetail.addProperty("Token", PreferenceReader.getUserToken());
        postDetail.addProperty("UserId", PreferenceReader.getUserId());
        postDetail.addProperty("PostId", postId);
        postDetail.addProperty("UserType", PreferenceReader.getUserType());
        postDetail.addProperty("CentreId", PreferenceReader.getCentreId());
        postDetail.addProperty("Username", PreferenceReader.getUsername());
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("activity", postDetail);
        new DataApiClient().dataApi.trackMediaActivity(jsonObject)
                .enqueue(new ActivityPostCallback());
    }

    /**
     * Posts {"rp":{Id, Token, CentreId, Signature}} and hands the reply to callback. CentreId
     * always comes from pref_centre_id, never from the centreId argument.
     */
    public final void submitSignedReport(String reportId, String centreId, String signature,
                                         BaseCallback<BaseEntity> callback) {
        String userId = "";
        String token = "";
        // Example: ("42", "abc", sig, cb) sends Id "42" and Token "abc". With (null, "abc", sig,
        // cb) or an empty reportId, "abc" is ignored and the stored pref_user_id and pref_user_tkn
        // are sent.
        if (reportId != null && reportId.length() != 0) {
            userId = reportId;
            token = centreId;
        } else {
            SharedPreferences prefs = AppPrefs.preferences;
            if (prefs != null) {
                String storedId = prefs.getString("pref_user_id", "");
                if (storedId != null) {
                    userId = storedId;
                }
                String storedToken = prefs.getString("pref_user_tkn", "");
                if (storedToken != null) {
                    token = storedToken;
                }
            }
        }
        JsonObject reportPost = new JsonObject();
        reportPost.addProperty("Id", userId);
        reportPost.addProperty("Token", token);
        String prefCentreId = "";
        SharedPreferences prefs = AppPrefs.preferences;
        if (prefs != null) {
            String string = prefs.getString("pref_centre_id", "");
            if (string != null) {
                prefCentreId = string;
            }
        }
        reportPost.addProperty("CentreId", prefCentreId);
        reportPost.addProperty("Signature", signature);
        JsonObject reportJson = new JsonObject();
        reportJson.add("rp", reportPost);
        new DataApiClient().dataApi
                .signInResponsiblePerson(reportJson)
                .enqueue(callback);
    }


    /**
     * Returns as soon as the service is started; results reach callback later through the
     * receiver.
     */
    public static void uploadSignatureImage(BaseActivity act,
                                           Bitmap bitmap,
                                           UploadResultReceiver.UploadCallback callback) {
        // Integer math keeps the aspect ratio: an 800x300 bitmap gives height 40*300/100 = 120 and
        // width 120*800/300 = 320. A bitmap under 3 pixels high gives height 0, which
        // createScaledBitmap rejects.
        int targetHeight = 40 * bitmap.getHeight() / 100;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                targetHeight * bitmap.getWidth() / bitmap.getHeight(), targetHeight, false);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 50 out of 100, gathered in memory and sent as one byte array inside the
        // intent.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);

        DecimalFormat df = new DecimalFormat("#.##");

        byte[] signData = bos.toByteArray();
        FileUploadService.cancelRequested = false;
        // The no-argument Handler binds to the current thread's Looper, so call this from a thread
        // that has one, such as the main thread. Results arrive on that thread.
        UploadResultReceiver resultReceiver = new UploadResultReceiver(new Handler());
        resultReceiver.callback = callback;
        Intent intent = new Intent(act, SignatureUploadService.class);
        intent.putExtra("intent_upload_service_sign", signData);
        intent.putExtra("intent_upload_service_media_url", (String) null);
        intent.putExtra("intent_upload_service_receiver", resultReceiver);
        act.startService(intent);
    }

    /**
     * Appends ten fixed entries, named from string resources, after the existing ones and returns
     * the same list. rooms must be a non-null ArrayList or the cast throws, and a second call adds
     * the ten entries again.
     */
    public final List<RoomEntity> addDefaultRooms(Context ctx,
                                                  List<RoomEntity> rooms) {
        ArrayList rooms_ArrayList = (ArrayList) rooms;
        RoomEntity room_1 = new RoomEntity();
        room_1.setRoomName(ctx.getString(R.string.programming));
        // All ten entries share the empty id; only the name tells them apart.
        room_1.setId("");
        rooms_ArrayList.add(room_1);
        RoomEntity room_2 = new RoomEntity();
        room_2.setRoomName(ctx.getString(R.string.break_room));
        room_2.setId("");
        rooms_ArrayList.add(room_2);
        RoomEntity room_3 = new RoomEntity();
        room_3.setRoomName(ctx.getString(R.string.break_out_of_service));
        room_3.setId("");
        rooms_ArrayList.add(room_3);
        RoomEntity room_4 = new RoomEntity();
        room_4.setRoomName(ctx.getString(R.string.admin));
        room_4.setId("");
        rooms_ArrayList.add(room_4);
        RoomEntity room_5 = new RoomEntity();
        room_5.setRoomName(ctx.getString(R.string.family_grouping));
        room_5.setId("");
        rooms_ArrayList.add(room_5);
        RoomEntity room_6 = new RoomEntity();
        room_6.setRoomName(ctx.getString(R.string.kitchen_duties));
        room_6.setId("");
        rooms_ArrayList.add(room_6);
        RoomEntity room_7 = new RoomEntity();
        room_7.setRoomName(ctx.getString(R.string.cleaning_duties));
        room_7.setId("");
        rooms_ArrayList.add(room_7);
        RoomEntity room_8 = new RoomEntity();
        room_8.setRoomName(ctx.getString(R.string.study));
        room_8.setId("");
        rooms_ArrayList.add(room_8);
        RoomEntity room_9 = new RoomEntity();
        room_9.setRoomName(ctx.getString(R.string.work_from_home));
        room_9.setId("");
        rooms_ArrayList.add(room_9);
        RoomEntity room_10 = new RoomEntity();
        room_10.setRoomName(ctx.getString(R.string.away_from_service));
        room_10.setId("");
        rooms_ArrayList.add(room_10);
        return rooms;
    }

    /**
     * Filters a mixed entity list for the likes dialog of media. A GarnoToEntity stays only when
     * media's children goals contain its id, every UserEntity stays, and other types are dropped.
     * When view is set, its progress dialog is dismissed on both success and error.
     */
    public static final class GarnoToObserver implements SingleObserver<List<BaseEntity>> {

        public final Context context;
        public final BaseView view;
        public final MediaEntity media;

        @Override
        public void onSuccess(List<BaseEntity> rooms) {

            if (!(rooms == null || rooms.isEmpty())) {

                ArrayList<GarnoToEntity> seasonEntities = new ArrayList<>();
                ArrayList<UserEntity> users = new ArrayList<>();

                for (BaseEntity entity : rooms) {
                    if (entity instanceof GarnoToEntity) {
                        boolean isObjectivesCompliant;
                        // Without media or its goals, no GarnoToEntity qualifies. Example: [user
                        // A, g1, g2] with goals ["g2"] gives users [A] and seasons [g2].
                        if (media != null && media.getChildrenGoals() != null) {
                            isObjectivesCompliant = media.getChildrenGoals()
                                    .contains(entity.getId());
                        } else {
                            isObjectivesCompliant = false;
                        }
                        if (isObjectivesCompliant) {
                            seasonEntities.add((GarnoToEntity) entity);
                        }
                    } else if (entity instanceof UserEntity) {
                        users.add((UserEntity) entity);
                    }
                }

                // The dialog is skipped only when both lists are empty.
                if (!(seasonEntities.isEmpty() && users.isEmpty())) {
                    Navigator.Launcher.showLikesDialog(context, users, media, null,
                            seasonEntities);
                }
            }

            if (view != null) {
                view.dismissProgressDialog();
            }
        }

        /**
         * The disposable is not kept, so this observer cannot cancel the request.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) {
                view.dismissProgressDialog();
            }
        }


        public GarnoToObserver(Context ctx, BaseView view, MediaEntity mediaEntity) {
            super();
            this.view = view;
            this.context = ctx;
            this.media = mediaEntity;
        }
    }

    public interface BoolCallback {

        public void onFinished(boolean result);
    }

    /**
     * Success carries the full response text. Failure carries an error message, or an empty string
     * when there was no body.
     */
    public interface ResultCallback {

        public void onResult(boolean success, String data);
    }

    /**
     * Gets null when the body is missing or cannot be read or parsed.
     */
    public interface ReportListListener {

        public void onReportsLoaded(List<ReportEntity> reports);
    }
}
